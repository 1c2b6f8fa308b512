package com.zendetra.authy.ui.common

import androidx.recyclerview.widget.RecyclerView

/**
 * This class defines all the actions that we can perform on recycler view items
 */
interface OnRecyclerViewAction<T> {

    fun onItemRemove(item: T)

    fun onItemEdit(item: T)

    fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder)

    /**
     * position is the holder's adapter position at the moment of the click.
     */
    fun onItemClicked(item: T, position: Int)

    fun onStopDragging()
}
