/*
 * Bridges ItemTouchHelper to the app's recycler adapter: the helper asks the adapter for the
 * allowed directions, and each gesture event is forwarded with the row's adapter position.
 * Selection is reported when a drag or swipe starts, and deselection is reported after the helper
 * has finished its own cleanup of the row.
 */
package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands drags and swipes of a list to its adapter: the adapter's flags say which directions
 * are allowed, and its callbacks do the move, dismiss and selection.
 */
class SimpleItemTouchHelperCallback(private val adapter: RecyclerAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(adapter.drawFlags, adapter.swipeFlags)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition, viewHolder)
        // Returning true tells the helper that the move happened, so the drag continues from the
        // target's position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.onItemDeselected(viewHolder)
    }
}
