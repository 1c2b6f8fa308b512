/*
 * Shows a map of string pairs as a RecyclerView list, one row per entry. The entries are copied
 * into a list once at construction, in the map's iteration order, and the RecyclerView position
 * indexes that list. Each row is a single TextView whose text is the formatted key followed by the
 * value. Spans give the key part and the value part different colours.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.databinding.RowTransactionDetailBinding

class TransactionDetailAdapter(map: Map<String, String>) :
    RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder>() {
    /**
     * Nothing after init adds or removes entries, so getItemCount stays at the map's size at
     * construction.
     */
    private val transactionDetailList: MutableList<Map.Entry<String, String>> = mutableListOf()

    init {
        this.transactionDetailList.addAll(map.entries)
    }

    class TransactionDetailViewHolder(val binding: RowTransactionDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(transactionDetail: Map.Entry<String, String>) {
            val spannableString = getSpannableString(transactionDetail)
            binding.detailText.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        private fun getSpannableString(transactionDetail: Map.Entry<String, String>): SpannableString {
            // The key is placed into the transaction_detail string resource, so any text that
            // format adds around the key counts as part of the key span.
            val keyText = itemView.context.getString(R.string.transaction_detail, transactionDetail.key)
            val valueText = transactionDetail.value
            val wholeText = keyText + valueText

            val spannableString = SpannableString(wholeText)

            // Example: a keyText of "Amount: " (8 chars) and a value of "10" give the default
            // colour on 0..8 and the grayish colour on 8..10.
            var start = 0
            var end = keyText.length
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.default_text_view)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = end
            end = wholeText.length
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.grayish_text_view)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = RowTransactionDetailBinding.inflate(inflater, parent, false)
        return TransactionDetailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.transactionDetailList.size
    }

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        val transactionDetail = transactionDetailList[position]
        holder.bind(transactionDetail)
    }
}
