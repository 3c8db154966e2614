package com.belreto.en.QBitsToDo.placestpv

import com.belreto.en.QBitsToDo.reservation.ReservationActivity

/** The reservation screen, under the name this package gives it. */
typealias ReservationActivityLand = ReservationActivity
