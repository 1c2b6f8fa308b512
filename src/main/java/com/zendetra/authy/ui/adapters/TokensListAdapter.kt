/*
 * Shows tokens as list rows. The adapter inflates a RowTokenBinding for each row, and
 * TokenListViewHolder fills in the raw token name, loads the icon through ConfigLoader and shows
 * the decrypt button only for encrypted tokens. Recycled rows get their icon reset to the
 * placeholder.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.databinding.RowTokenBinding
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensListAdapter(context: Context, configLoader: ConfigLoader) : TokenRecyclerAdapter(context, configLoader) {
    init {
        // Stable ids let RecyclerView keep each row tied to its token across data updates.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowTokenBinding.inflate(inflater, parent, false)
        return TokenListViewHolder(binding, configLoader)
    }

    override val drawFlags: Int
        get() = 3

    override fun onViewRecycled(holder: TokenViewHolder) {
        val rowViewHolder = holder as? TokenListViewHolder
        // Resets the icon so a reused row shows the placeholder instead of the last token's icon.
        // The safe cast means other holder types are ignored.
        rowViewHolder?.binding?.imgTokenIcon?.setImageBitmap(placeholderImage)
    }

    class TokenListViewHolder(
        val binding: RowTokenBinding,
        private val configLoader: ConfigLoader
    ) : TokenViewHolder(binding.root) {
        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            super.onBind(item, listener)

            // Uses the plain name here, while the grid builds a formatted two-line label.
            binding.txtTokenName.text = item.name
            configLoader.loadImage(
                binding.imgTokenIcon,
                item,
                AssetType.MENU_ITEM_V2,
            )

            // INVISIBLE keeps the button's space in the layout, so rows line up whether or not a
            // token is encrypted.
            binding.btnDecryptToken.visibility =
                if (!item.isEncrypted) View.INVISIBLE else View.VISIBLE
        }
    }
}
