/*
 * Shows the cart held in WineCellarPlaceActivity's shared cartList, totals it and submits it as an
 * order. onCreate reads the required wine_placeId extra, binds the three total fields, gives
 * CartWineAdapter that same list and then calls costos once; costos also writes the unit count
 * into WineCellarPlaceActivity's count view. Choosing the pay menu item runs saveCart, which turns
 * each cart entry into an order line of item id and quantity and sends it with the stored placeId
 * through ApiClient. Because the list is passed along directly, entries added or removed elsewhere
 * are what this screen shows and sends.
 */
package com.belreto.en.QBitsToDo.businessplaces

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels.CartItem
import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels.ItemPosDto
import com.belreto.en.QBitsToDo.businessplaces.model.CartOrder
import com.belreto.en.QBitsToDo.businessplaces.adapter.CartWineAdapter
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.en.QBitsToDo.utils.DialogUtils
import com.belreto.qbitsapp.todo.monarchleaders.R
import java.text.DecimalFormat

class CartWineActivity : AppCompatActivity() {
    var txtSubtotal: TextView? = null
    var txtIva: TextView? = null
    var txtTotal: TextView? = null

    var recyclerView: RecyclerView? = null
    /**
     * Empty until onCreate reads the wine_placeId extra; saveCart sends this value as the order's
     * place.
     */
    var placeId = ""

    /**
     * Sums quantity times unit price over every entry as total, takes one seventh of that as the
     * IVA amount and the rest as subtotal, and counts units. Example: 2 units at 35.00 give total
     * 70.00, IVA 10.00, subtotal 60.00 and count 2. An empty list shows 0.00 in all three fields
     * and a count of 0. The text fields are force-unwrapped, so this only works after onCreate has
     * bound them.
     */
    @SuppressLint("SetTextI18n")
    fun costos(cartList: List<CartItem>) {
        val df = DecimalFormat("0.00")
        var cont = 0
        var total = 0.0
        for (item in cartList) {
            cont += item.quantity
            val itemPosDto: ItemPosDto = item.itemPosDto
            total += item.quantity.toDouble() * itemPosDto.price.toDouble()
        }
        val iva = total / 7
        txtIva!!.text="$ " + df.format(iva)
        txtSubtotal!!.text = "$ " + df.format(total - iva)
        txtTotal!!.text = "$ " + df.format(total)

        // Writes into another activity's static view, while WineCellarPlaceActivity holds one.
        WineCellarPlaceActivity.countView?.text = cont.toString();
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_wine)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val textView = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        DialogUtils.setupActionBar(this.supportActionBar)
        textView.text = resources.getString(R.string.id_cart)
        toolbar.setBackgroundResource(R.color.todo_blue)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val window: Window = getWindow()

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.todo_blue));
            window.setNavigationBarColor(ContextCompat.getColor(this,R.color.todo_blue))
        }


        // Both the extras bundle and wine_placeId are force-unwrapped, so opening this screen
        // without that extra throws.
        val b = intent!!.extras
        placeId= b!!.getString("wine_placeId")!!

        txtSubtotal = findViewById(R.id.txt_subtotal)
        txtIva = findViewById<TextView>(R.id.txt_iva)
        txtTotal = findViewById<TextView>(R.id.txt_total)

        recyclerView = findViewById(R.id.recycler_cart_wine)
        recyclerView!!.setHasFixedSize(true)
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        recyclerView!!.setItemAnimator(animator)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(layoutManager)
        // The adapter receives the shared list itself rather than a copy made here, plus a
        // CartItemListener built with this activity.
        val cartWineAdapter =  CartWineAdapter(WineCellarPlaceActivity.cartList, this, CartItemListener(this))
        recyclerView!!.setAdapter(cartWineAdapter)
        // Totals are computed once here, from the same list the adapter displays.
        costos(WineCellarPlaceActivity.cartList)

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: android.view.MenuInflater = getMenuInflater()
        inflater.inflate(R.menu.menu_wine_cart, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        when(id) {
            // Both handled cases still fall through to super.onOptionsItemSelected, and its result
            // is what gets returned.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.pay -> {
                saveCart()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun saveCart() {
        // Each cart entry becomes one line in list order, with repeated item ids not merged; an
        // empty cart still sends an order with no lines.
        val lines: ArrayList<CartOrder.CartOrderLine> = ArrayList()
        for(item in WineCellarPlaceActivity.cartList) {
            val line: CartOrder.CartOrderLine = CartOrder.CartOrderLine()
            val itemPosDto: ItemPosDto = item.itemPosDto
            line.itemId = itemPosDto.id
            line.quantity = item.quantity
            lines.add(line)
        }
        val cartOrder = CartOrder()
        cartOrder.lines = lines
        cartOrder.placeId = placeId
        // The reply is handled by SaveCartCallback, which is given this activity.
        ApiClient.service().saveCart(cartOrder, SaveCartCallback(this))
    }
}
