/*
 * Generic base adapter that keeps its items in a mutable list and reports each edit with the
 * matching notify call. Binding hands each holder its item and the current listener, which stays
 * null until setListener is called. Moves and dismissals from the RecyclerAdapter contract edit
 * the same list and report to the listener. Subclasses supply view holders, search and the flag
 * values.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.extensions.move
import com.zendetra.authy.ui.adapters.RecyclerAdapter

abstract class DefaultRecyclerAdapter<T, L : OnRecyclerViewAction<T>, VH : RecyclerViewHolder<T, L?>>(context: Context) :
    RecyclerView.Adapter<VH>(), RecyclerAdapter {
    /**
     * Every position used by the methods below indexes directly into this list.
     */
    var items =
        mutableListOf<T>()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: L? = null
    /**
     * addAll and setAll assign the items list object itself here, not a copy, so later edits to
     * items show through it.
     */
    var initialItems: List<T>? = null

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    fun add(item: T) {
        // A null item throws IllegalArgumentException before anything changes.
        requireNotNull(item) { "Cannot add null item to the Recycler adapter" }
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun insert(element: T, pos: Int) {
        // pos must lie between 0 and the current size, otherwise add throws before any
        // notification.
        items.add(pos, element)
        notifyItemInserted(pos)
    }

    fun addAll(items: List<T>?) {
        requireNotNull(items) { "Cannot add `null` items to the Recycler adapter" }
        this.items.addAll(items)
        storeInitialItems()
        // The inserted range starts at the old size: three items plus two new ones notify
        // positions 3 and 4.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun remove(item: T) {
        val index = items.indexOf(item)
        if (index > -1) {
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    fun remove(position: Int) {
        // A negative position is ignored, and a position past the end throws.
        if (position > -1) {
            val item = items[position]
            items.remove(item)
            notifyItemRemoved(position)
        }
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    fun setAll(items: List<T>?) {
        requireNotNull(items) { "Cannot set `null` item to the Recycler adapter" }
        this.items.clear()
        this.items.addAll(items)
        storeInitialItems()
        notifyDataSetChanged()
    }

    fun setListener(listener: L) {
        this.listener = listener
    }

    protected fun inflate(
        @LayoutRes layout: Int,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): View {
        return layoutInflater.inflate(layout, parent, attachToRoot)
    }

    protected fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View {
        return inflate(layout, parent, false)
    }

    private fun storeInitialItems() {
        initialItems = items
    }

    abstract fun search(searchQuery: String)
    override fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // The move is notified right after the list changes, and the listener is told dragging
        // stopped after every move.
        items.move(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        listener?.onStopDragging()
    }

    override fun onItemDismiss(position: Int) {
        // The listener is told first, while getItem still returns the dismissed item.
        listener?.onItemRemove(getItem(position))
        // remove() already notifies the removal
        remove(position)
    }
}
