/*
 * Retrofit callback for saving a cart order. An HTTP error response shows its status message and
 * returns early, leaving the cart untouched. A transport failure shows the throwable's message.
 */
package com.belreto.en.QBitsToDo.businessplaces

import android.widget.Toast

import com.belreto.qbitsapp.todo.monarchleaders.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Once the order is saved the cart empties and closes; a refusal is shown. */
class SaveCartCallback(private val activity: CartWineActivity) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (!response.isSuccessful) {
            Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show()
            return
        }
        // The shared cart and its count are reset before the screen finishes. countView uses ?.
        // because no shop screen may be alive to hold it.
        WineCellarPlaceActivity.cartList.clear()
        WineCellarPlaceActivity.countView?.text = "0"
        Toast.makeText(activity, R.string.cart_saved, Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
