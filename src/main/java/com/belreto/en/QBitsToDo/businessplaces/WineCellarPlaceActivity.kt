/*
 * Lists a place's items from ApiClient.getItems, and a tapped item adds one unit to a cart kept in
 * the companion object. A count view shows the total of all quantities. Because the companion
 * state outlives the activity, CartWineActivity and SaveCartCallback work on the same list.
 */
package com.belreto.en.QBitsToDo.businessplaces

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels.CartItem
import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels.ItemPosDto
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.qbitsapp.todo.monarchleaders.R

/**
 * A place's shop (extra placeId): its items; a tap puts one more in the cart, and the button opens
 * the cart. The cart and its count view are shared with CartWineActivity.
 */
class WineCellarPlaceActivity : AppCompatActivity(), ApiClient.ResponseCallback {
    private var placeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_logo)
        placeId = intent.getStringExtra("placeId") ?: ""
        // The cart belongs to one place at a time. Opening place B after adding items at A empties
        // the cart, and returning to A afterwards starts from empty too.
        if (placeId != cartPlaceId) {
            cartList.clear()
            cartPlaceId = placeId
        }
        countView = findViewById(R.id.list_summary)
        // The count sums quantities, not lines: lines of 2 and 3 show 5.
        countView!!.text = cartList.sumOf { it.quantity }.toString()
        val cart = findViewById<Button>(R.id.list_action)
        cart.setText(R.string.id_cart)
        cart.visibility = Button.VISIBLE
        cart.setOnClickListener { startActivity(Intent(this, CartWineActivity::class.java).putExtra("wine_placeId", placeId)) }
        ApiClient.getInstance().getItems(placeId, this)
    }

    override fun onFinished(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = response as List<ItemPosDto>
        val list = findViewById<ListView>(R.id.list_lines)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.name + "  $ " + it.price })
        list.setOnItemClickListener { _, _, position, _ -> addToCart(items[position]) }
    }

    override fun onFailed(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Clears the shared view only if it still belongs to this instance, so destroying an older
        // screen does not null a newer screen's view.
        if (countView?.context === this) countView = null
        super.onDestroy()
    }

    private fun addToCart(item: ItemPosDto) {
        // Lines are matched by item id. A new CartItem starts at quantity 0, so the first tap
        // leaves it at 1.
        val line = cartList.firstOrNull { it.itemPosDto.id == item.id } ?: CartItem(item).also { cartList.add(it) }
        line.quantity = line.quantity + 1
        countView!!.text = cartList.sumOf { it.quantity }.toString()
    }

    companion object {
        var cartList: MutableList<CartItem> = ArrayList()
        var countView: TextView? = null
        private var cartPlaceId = ""
    }
}
