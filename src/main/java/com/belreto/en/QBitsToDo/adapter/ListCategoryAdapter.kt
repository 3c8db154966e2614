/*
 * Renders CategoryItem rows with a name and a blue variant of the item's icon. Rows are styled as
 * selected or not from the item's isSelected flag at bind time. The selected style is a red
 * rounded background with white text, and the plain style is white with black text. Binding then
 * clears the flag, so the highlight survives only until the next rebind unless the flag is set
 * again first. Taps go to a ListCategoryClickListener built from the holder, the item and its
 * position.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.task.callback.TaskActionCallback
import com.belreto.en.QBitsToDo.application.IconResolver
import com.belreto.en.QBitsToDo.model.CategoryItem
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.monarchleaders.R

class ListCategoryAdapter(
    var listItems: List<CategoryItem>,
    var context: Context,
    var dataSelect: TaskActionCallback
) :
    RecyclerView.Adapter<ListCategoryAdapter.TagViewHolder>() {
    /**
     * Index of the last row drawn in the selected style. It stays 0 until a selected row is bound
     * and is not reset when that row later draws unselected.
     */
    var positionAux : Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_tag, parent, false))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(listItems[position], position)
    }

    override fun getItemCount() = listItems.size

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outer: ListCategoryAdapter get() = this@ListCategoryAdapter


        private val titleCategory: TextView? = itemView.findViewById(R.id.title_tag_textview)
        private val icon: ImageView? = itemView.findViewById(R.id.icon_tag)


        fun bind(data: CategoryItem, position: Int) {
            titleCategory!!.text = data.name
            // IconResolver is asked for the item's icon name with "_Blue" appended, so an icon
            // named "home" is looked up as "home_Blue".
            val drawable = context.resources.getDrawable(
                IconResolver.getIcon(
                    data.icon + "_Blue"
                )
            )
            drawable.setBounds(AppUtils.dpToPx(24f),
                AppUtils.dpToPx(24f),
                AppUtils.dpToPx(24f),
                AppUtils.dpToPx(24f))
            icon?.setImageDrawable(drawable)
            itemView.setOnClickListener(ListCategoryClickListener(this,data, position))

            // The index that applySelectedStyle may store comes from adapterPosition, not from the
            // position parameter passed to bind.
            applySelectedStyle(data,adapterPosition)

            // Clearing the flag after styling means the next bind of this item draws it unselected
            // unless the flag is set to true again before that.
            data.isSelected = false
        }

        fun applySelectedStyle(
            menuProduct: CategoryItem,
            position: Int
        ) {
            // Each branch builds a new GradientDrawable and replaces the whole background, so a
            // recycled row never keeps the previous row's style.
            if (menuProduct.isSelected) {
                positionAux = position
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(Color.parseColor("#E50019"))
                shape.setStroke(4, Color.parseColor("#E50019"))
                shape.cornerRadius = 4f
                itemView.background = shape
                itemView.isSelected = true
                itemView.background = shape
                titleCategory!!.setTextColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
            } else {
                // Resetting isSelected and the text colour here matters because a recycled view
                // may last have been drawn selected.
                itemView.isSelected = false
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(Color.parseColor("#FFFFFF"))
                shape.setStroke(4, Color.parseColor("#FFFFFF"))
                shape.cornerRadius = 4f
                itemView.background = shape
                titleCategory!!.setTextColor(
                    context.resources.getColor(
                        R.color.black
                    )
                )
            }
        }

    }
}
