/*
 * Shows generic logos as circles tinted with each config's picker color and marks one row with a
 * check. A single selected position, starting at the first item, decides which row shows the check
 * on every bind. A tap moves the selection, redraws only the old and new rows, and then passes the
 * tapped config to onItemClick. getGenericLogoSelected reads the config at the current position.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.databinding.RowGenericLogosBinding

class GenericLogoPickerAdapter(
	private val genericLogos: List<GenericConfig>
) : RecyclerView.Adapter<GenericLogoPickerAdapter.GenericLogoPickerViewHolder>() {

	/**
	 * Because this starts at 0, getGenericLogoSelected needs at least one logo in the list.
	 */
	private var selectedItemPosition = 0
	var onItemClick: ((GenericConfig) -> Unit)? = null

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): GenericLogoPickerViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		return GenericLogoPickerViewHolder(RowGenericLogosBinding.inflate(layoutInflater, parent, false))
	}

	override fun getItemCount(): Int = genericLogos.size

	override fun onBindViewHolder(
		holder: GenericLogoPickerViewHolder,
		position: Int,
	) {
		val logo = genericLogos[position]
		holder.bind(logo)
	}

	fun getGenericLogoSelected() = genericLogos[selectedItemPosition]

	inner class GenericLogoPickerViewHolder(val binding: RowGenericLogosBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(genericLogo: GenericConfig) {
			paintCircles(genericLogo)
			// Set on every bind, so a recycled row never keeps a check from an earlier position.
			checkMarkVisibility(bindingAdapterPosition == selectedItemPosition)
			itemView.setOnClickListener(itemClickListener(genericLogo))
		}

		private fun itemClickListener(genericLogo: GenericConfig) = View.OnClickListener {
			val oldSelection = selectedItemPosition
			// The position is read at click time; with row 0 selected, tapping row 3 rebinds rows
			// 0 and 3, hiding one check and showing the other.
			selectedItemPosition = bindingAdapterPosition
			notifyItemChanged(oldSelection)
			notifyItemChanged(selectedItemPosition)
			onItemClick?.invoke(genericLogo)
		}

		private fun paintCircles(genericLogo: GenericConfig) {
			// Wrapping allows tinting, and circlePickerColor is used as a color resource id.
			val circleDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.circular_background)?.let { DrawableCompat.wrap(it) }
			circleDrawable?.let {
				DrawableCompat.setTint(
					it,
					ContextCompat.getColor(
						itemView.context,
						genericLogo.circlePickerColor
					)
				)
			}
			// If the circle drawable cannot be loaded, the background is cleared.
			binding.color.background = circleDrawable
		}

		private fun checkMarkVisibility(isVisible: Boolean) {
			binding.checkMarkColor.visibility = if (isVisible) View.VISIBLE else View.GONE
		}
	}
}
