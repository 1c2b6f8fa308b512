/*
 * Shows the report reasons as RecyclerView rows and writes the user's choices back into the same
 * ReportReason objects. Those objects are the list's own items, so a caller holding the list reads
 * the current selection and typed text from it. onCreateViewHolder builds each row as a vertical
 * LinearLayout. onBindViewHolder relies on that fixed child order.
 */
package com.zendetra.authy.report_token.view

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.report_token.entity.ReportReason

/**
 * View type values returned by getItemViewType and switched on in onCreateViewHolder.
 */
private const val BASIC_CHECK_BOX = 0
private const val EXPLAINED_CHECK_BOX = 1
private const val INPUT_TEXT_VIEW_CHECK_BOX = 2

/**
 * One check box row per reason. The row for IDidNotAddThisToken also shows its description, and
 * the row for Other also takes the typed reason.
 */
class ReportTokenReasonAdapter(private val reasons: List<ReportReason>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * IDidNotAddThisToken maps to 1, Other to 2 and every other reason to 0.
     */
    override fun getItemViewType(position: Int): Int = when (reasons[position]) {
        is ReportReason.IDidNotAddThisToken -> EXPLAINED_CHECK_BOX
        is ReportReason.Other -> INPUT_TEXT_VIEW_CHECK_BOX
        else -> BASIC_CHECK_BOX
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The check box is always child 0, and any extra view is child 1. onBindViewHolder
            // looks them up by these indexes.
            addView(CheckBox(parent.context))
            when (viewType) {
                EXPLAINED_CHECK_BOX -> addView(TextView(parent.context))
                INPUT_TEXT_VIEW_CHECK_BOX -> addView(EditText(parent.context))
            }
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reason = reasons[position]
        val row = holder.itemView as LinearLayout
        val checkBox = row.getChildAt(0) as CheckBox
        // A recycled row still carries the listener of the reason it showed before. Setting
        // isChecked with that listener attached would overwrite the old reason's selection.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setText(reason.name)
        checkBox.isChecked = reason.isSelected
        // The selection is stored on the reason itself, so it survives the row being recycled.
        checkBox.setOnCheckedChangeListener { _, isChecked -> reason.isSelected = isChecked }
        when (reason) {
            is ReportReason.IDidNotAddThisToken -> (row.getChildAt(1) as TextView).setText(reason.description)
            is ReportReason.Other -> (row.getChildAt(1) as EditText).apply {
                setText(reason.reason)
                // Each text change copies the typed reason into the Other entry.
                doAfterTextChanged { reason.reason = it.toString() }
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int = reasons.size
}
