package com.belreto.en.QBitsToDo.businessplaces

/** Recounts the cart's totals when a line changes. */
class CartItemListener(private val activity: CartWineActivity) {

    fun onCartChanged() {
        activity.costos(WineCellarPlaceActivity.cartList)
    }
}
