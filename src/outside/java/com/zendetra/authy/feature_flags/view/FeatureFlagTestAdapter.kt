/*
 * Shows feature flag test entries as checkbox rows, each labeled with its flag's title and checked
 * according to its enabled state. Lists submitted to the adapter are diffed by DataItemDiff,
 * onBindViewHolder hands each item to its holder, and the holder's checkbox writes toggles back
 * into that item before passing them to the optional listener.
 */
package com.zendetra.authy.feature_flags.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * DataItemDiff decides which rows change when a new list is submitted.
 */
class FeatureFlagTestAdapter: ListAdapter<FeatureFlagTesting, FeatureFlagTestAdapter.FeatureFlagViewHolder>(DataItemDiff()) {

    /**
     * When null, a toggle only updates the row's item.
     */
    var onItemCheckedListener: ((feature: Feature, isChecked: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_feature_flag_test, parent, false)
        return FeatureFlagViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FeatureFlagViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(feature: FeatureFlagTesting) {
            view.findViewById<MaterialCheckBox>(R.id.checkbox).text = feature.featureFlag.title
            // Clearing the listener first stops the next line's programmatic isChecked change from
            // firing the previous item's listener, which would overwrite that item's isEnabled and
            // report a toggle the user never made.
            view.findViewById<MaterialCheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
            view.findViewById<MaterialCheckBox>(R.id.checkbox).isChecked = feature.isEnabled
            // The listener is replaced on every bind, so a recycled row reports its current
            // feature.
            view.findViewById<MaterialCheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
                feature.isEnabled = isChecked
                // The callback receives only the Feature and the new state, and the item itself is
                // already changed by then.
                onItemCheckedListener?.invoke(feature.featureFlag, isChecked)
            }
        }
    }
}
