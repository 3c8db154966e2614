/*
 * Shows a list of payment cards, one inflated item_giftcard row per card. onCreateViewHolder
 * inflates the row, and the ViewHolder looks up its views once. onBindViewHolder then passes the
 * card at that position to onBinTo, which sets which icons show for the card type, the balance
 * text, the lock icon and the purse count, and attaches new click listeners. add and updateFilter
 * change the backing list and redraw every row.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.en.QBitsToDo.pagos.callback.PaymentResult
import com.belreto.qbitsapp.todo.monarchleaders.R

import java.text.DecimalFormat

class AdapterGiftCard(
    internal var bovedaCardList: ArrayList<PaymentCard>,
    internal var mContex: Context,
    var result: PaymentResult
) : RecyclerView.Adapter<AdapterGiftCard.ViewHolder>() {

    override fun getItemCount(): Int {
        return bovedaCardList.size
    }

    fun add(bovedaCard: PaymentCard) {
        // Appends at the end, but notifyDataSetChanged rebinds every visible row rather than only
        // the new one.
        bovedaCardList.add(bovedaCardList.size, bovedaCard)
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<PaymentCard>) {
        // Copies the given cards into a fresh list, so later changes to the caller's list do not
        // show here until updateFilter is called again.
        bovedaCardList = ArrayList()
        bovedaCardList.clear()
        bovedaCardList.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bovedaCard: PaymentCard = bovedaCardList[position]
        // Every bind attaches new listeners, so they always carry the card and position from the
        // latest bind.
        holder.onBinTo(bovedaCard, mContex, position);
        val itemView = holder.itemView
        // The tag lets code that holds only the row view get back the card it shows.
        itemView.tag = bovedaCard
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_giftcard, parent, false)
        return ViewHolder(itemView)
    }


    /**
     * Views are found once when the holder is created and reused on each rebind of a recycled row.
     */
    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        var txtAlias: TextView = that.findViewById(R.id.txtAliasGift)
        var imgFondeo: ImageView = that.findViewById(R.id.imgFondeo)
        var imgRecarga: ImageView = that.findViewById(R.id.imgRecarga)
        var imgDelete: ImageView = that.findViewById(R.id.imgDelete)
        var txtAmountGift: TextView = that.findViewById(R.id.txtAmountGift)
        var layout_purse: LinearLayout = that.findViewById(R.id.layout_purse)
        val img_produc: ImageView = that.findViewById(R.id.icon_badge_textview)
        val txtv_produc: TextView = that.findViewById(R.id.nombre_badge_textview)
        val txtTotalPurse: TextView = that.findViewById(R.id.badge_textview)
        val imgMovements: ImageView = that.findViewById(R.id.imgMovements)
        val imgBloqueos: ImageView = that.findViewById(R.id.imgBloqueo)
        val imgEdit: ImageView = that.findViewById(R.id.imgEdit)
        val imgBalace: ImageView = that.findViewById(R.id.imgBalace)
        val layoutBalance: LinearLayout = that.findViewById(R.id.layoutBalance)
        val txtAmountCard: TextView = that.findViewById(R.id.txtAmountCard)

        fun onBinTo(bovedaCard: PaymentCard, context: Context, position: Int) {
            val formatter = DecimalFormat("0.00");
            txtAlias.text = bovedaCard.alias
            // Type 1 hides all of these icons, type 2 shows only recharge, and any other type
            // shows fund, recharge, purse and movements; txtAmountGift is hidden in every case.
            if (bovedaCard.type == 1) {
                imgFondeo.visibility = View.GONE
                imgRecarga.visibility = View.GONE
                layout_purse.visibility = View.GONE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.GONE
            } else if (bovedaCard.type == 2) {
                imgRecarga.visibility = View.VISIBLE
                imgFondeo.visibility = View.GONE
                layout_purse.visibility = View.GONE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.GONE
            } else {
                imgFondeo.visibility = View.VISIBLE
                layout_purse.visibility = View.VISIBLE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.VISIBLE
                imgRecarga.visibility = View.VISIBLE
            }
            if (bovedaCard.hasBalance) {
                txtAmountCard.visibility = View.VISIBLE
                // The number is read as cents, so 12345 becomes 123.45 and shows as "Saldo $
                // 123.45", always with two decimals.
                val balance = bovedaCard.number.toDouble() / 100
                txtAmountCard.text = "Saldo $ " + formatter.format(balance)
            } else {
                txtAmountCard.visibility = View.GONE
                // Clearing the text keeps a recycled row from keeping a previous card's balance.
                txtAmountCard.text = ""
            }
            // Status 4 shows the closed lock, and any other status shows the open lock.
            if (bovedaCard.status == 4) {
                imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_blue)
            } else {
                imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_open_blue)
            }
            val money =
                DocumentsData.DocumentCounter.getMoneyTable().getAllMoney(bovedaCard.bovedaCardID)
            if (money.size > 0) {
                img_produc.setImageResource(R.drawable.ic_brazalete_blue)
                txtv_produc.visibility = View.GONE
                txtTotalPurse.text = money.size.toString()
                layout_purse.setOnClickListener(PurseListener(context, bovedaCard))

            } else {
                // With no entries the purse is hidden even for types that show it. With entries,
                // types 1 and 2 still keep it hidden from the branch above.
                layout_purse.visibility = View.GONE
            }
            // Positions are captured at bind time, so they stay as they were if items move without
            // a rebind.
            imgFondeo.setOnClickListener(FundListener(this, bovedaCard, position))
            imgRecarga.setOnClickListener(RechargeListener(this, bovedaCard, position))
            imgDelete.setOnClickListener(DeleteListener(this, context, bovedaCard, position))
            imgMovements.setOnClickListener(MovementsListener(context, bovedaCard))
            imgBloqueos.setOnClickListener(LockListener(this, bovedaCard, position))
            imgEdit.setOnClickListener(EditListener(this, bovedaCard, position))
            imgBalace.setOnClickListener(BalanceListener(this, position, bovedaCard))

        }
    }

}
