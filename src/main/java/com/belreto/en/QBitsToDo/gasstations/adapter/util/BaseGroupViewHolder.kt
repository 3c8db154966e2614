package com.belreto.en.QBitsToDo.gasstations.adapter.util

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Holder of a group row of an ExpandableAdapter. */
open class BaseGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
