package com.belreto.en.QBitsToDo.placestpv

/** Hands the reservation screen to the place request's callback. */
class ReservationHolder(val activity: ReservationActivityLand)
