package com.belreto.en.QBitsToDo.documents.adapters

import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R

/** A recharge: as a funding, under its own concept. */
internal class RechargeListener(holder: AdapterGiftCard.ViewHolder, card: PaymentCard, position: Int) :
    FundListener(holder, card, position, R.string.card_recharge)
