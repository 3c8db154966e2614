package com.belreto.en.QBitsToDo.gasstations.adapter.util

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Holder of a child row of an ExpandableAdapter. */
open class BaseChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
