/*
 * Flattens groups and their children into one row list for a RecyclerView. Subclasses supply the
 * group count, each group's child count, and how to create and bind group and child holders. This
 * class maps every row position to a group or a child. Collapsed groups are held as a set of
 * indexes, so any group not in the set counts as expanded. The row count and the row lookup both
 * walk the groups from the first, and toggling a group redraws the whole list.
 */
package com.belreto.en.QBitsToDo.gasstations.adapter.util

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * A list of groups, each followed by its children while it is expanded (all are, at first).
 * Rows are numbered group by group.
 */
abstract class ExpandableAdapter<G : BaseGroupViewHolder, C : BaseChildViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds indexes, not groups: if groups are inserted or removed, the collapsed marks stay on
     * the old numbers.
     */
    private val collapsed = HashSet<Int>()

    abstract val groupCount: Int

    abstract fun getChildCount(groupIndex: Int): Int

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): G

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): C

    abstract fun onBindGroupViewHolder(holder: G, groupIndex: Int)

    abstract fun onBindChildViewHolder(holder: C, groupIndex: Int, childIndex: Int)

    fun isExpanded(groupIndex: Int): Boolean = !collapsed.contains(groupIndex)

    fun toggleGroup(groupIndex: Int) {
        // remove returns false when the group was expanded, so one call flips the state either
        // way.
        if (!collapsed.remove(groupIndex)) {
            collapsed.add(groupIndex)
        }
        notifyDataSetChanged()
    }

    private fun shownChildren(groupIndex: Int): Int = if (isExpanded(groupIndex)) getChildCount(groupIndex) else 0

    /** The group and child (-1 for the group row) shown at a row. */
    private fun locate(position: Int): IntArray {
        // Example: two groups showing 2 and 3 children, asked for row 4. Group 0 covers rows 0 to
        // 2, leaving 1. Group 1's own row takes that, leaving 0, so the answer is group 1, child
        // 0.
        var row = position
        for (group in 0 until groupCount) {
            if (row == 0) {
                return intArrayOf(group, -1)
            }
            row--
            if (row < shownChildren(group)) {
                return intArrayOf(group, row)
            }
            row -= shownChildren(group)
        }
        // Reached when position is at or past getItemCount.
        throw IndexOutOfBoundsException("row $position")
    }

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until groupCount) {
            count += 1 + shownChildren(group)
        }
        return count
    }

    /**
     * A child index of -1 marks a group row.
     */
    override fun getItemViewType(position: Int): Int = if (locate(position)[1] < 0) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GROUP) onCreateGroupViewHolder(parent, viewType) else onCreateChildViewHolder(parent, viewType)

    /**
     * The casts hold because the view type and the binding both come from locate, and GROUP
     * holders come from onCreateGroupViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val place = locate(position)
        if (place[1] < 0) {
            onBindGroupViewHolder(holder as G, place[0])
        } else {
            onBindChildViewHolder(holder as C, place[0], place[1])
        }
    }

    companion object {
        private const val GROUP = 0
        private const val CHILD = 1
    }
}
