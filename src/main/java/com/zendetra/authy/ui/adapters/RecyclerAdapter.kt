/*
 * Hooks an adapter exposes for moving, dismissing, selecting and deselecting rows, plus swipe and
 * draw flag values; DefaultRecyclerAdapter implements the move and dismiss hooks.
 */
package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.RecyclerView

interface RecyclerAdapter {
    val swipeFlags: Int
    val drawFlags: Int
    fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
        viewHolder: RecyclerView.ViewHolder
    )

    fun onItemDismiss(position: Int)
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)
    fun onItemDeselected(viewHolder: RecyclerView.ViewHolder)
}
