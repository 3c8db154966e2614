/*
 * Binds each CartItem of the given list to a row showing its name and quantity, with plus and
 * minus buttons. A button changes the item in place, redraws the whole list and tells the
 * CartItemListener, which recounts the cart's totals.
 */
package com.belreto.en.QBitsToDo.businessplaces.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.QBitsToDo.businessplaces.CartItemListener
import com.belreto.en.QBitsToDo.businessplaces.model.CartItemModels.CartItem
import com.belreto.qbitsapp.todo.monarchleaders.R

/** The cart's lines; + and - change a line's quantity (a line at 0 leaves the cart). */
class CartWineAdapter(private val cartList: MutableList<CartItem>, private val context: Context, private val listener: CartItemListener) : RecyclerView.Adapter<CartWineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_wine, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cartList[position]
        holder.txtName.text = item.itemPosDto.name
        holder.txtQuantity.text = item.quantity.toString()
        // The handlers capture the item, not the position, so they stay correct after rows shift.
        // Rebinding a recycled row replaces them.
        holder.btnPlus.setOnClickListener { change(item, 1) }
        holder.btnMinus.setOnClickListener { change(item, -1) }
    }

    private fun change(item: CartItem, delta: Int) {
        item.quantity = item.quantity + delta
        if (item.quantity <= 0) {
            // remove relies on equals, which CartItem leaves as identity. One minus on a line of 1
            // gives 0 and drops the line, so getItemCount shrinks by one and notifyDataSetChanged
            // redraws the shifted rows.
            cartList.remove(item)
        }
        notifyDataSetChanged()
        listener.onCartChanged()
    }

    override fun getItemCount(): Int {
        return cartList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txt_cart_name)
        val txtQuantity: TextView = view.findViewById(R.id.txt_cart_quantity)
        val btnPlus: View = view.findViewById(R.id.btn_cart_plus)
        val btnMinus: View = view.findViewById(R.id.btn_cart_minus)
    }
}
