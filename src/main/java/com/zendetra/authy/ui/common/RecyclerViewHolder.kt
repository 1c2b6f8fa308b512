package com.zendetra.authy.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This file includes classes/methods shared across the app
 */
abstract class RecyclerViewHolder<T, L : OnRecyclerViewAction<T>?>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bind [item] with listener [listener]
     */
    abstract fun onBind(item: T, listener: L)
}
