/*
 * Shows tokens as grid cells. The adapter inflates a GridItemTokenBinding for each cell and hands
 * it to TokenGridViewHolder. That holder's onBind runs the base binding, builds a one- or two-line
 * label, asks ConfigLoader for the icon and toggles the encrypted and new badges. Recycled cells
 * get their icon reset to the base class placeholder.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.databinding.GridItemTokenBinding
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensGridAdapter(context: Context, configLoader: ConfigLoader) : TokenRecyclerAdapter(context, configLoader) {
    init {
        // Tells RecyclerView that item ids stay stable, so it can match cells to tokens by id when
        // the data changes.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenGridViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GridItemTokenBinding.inflate(inflater, parent, false)
        // Each holder keeps the shared ConfigLoader so it can load its own icon during onBind.
        return TokenGridViewHolder(binding, configLoader)
    }

    override val drawFlags: Int
        get() = 15

    override fun onViewRecycled(holder: TokenViewHolder) {
        val gridViewHolder = holder as? TokenGridViewHolder
        // Swaps the icon back to the placeholder so a reused cell does not briefly show the
        // previous token's icon. Holders of any other type are left untouched.
        gridViewHolder?.binding?.imgTokenIcon?.setImageBitmap(placeholderImage)
    }

    class TokenGridViewHolder(
        val binding: GridItemTokenBinding,
        private val configLoader: ConfigLoader
    ) : TokenViewHolder(binding.root) {
        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            // The base binding runs first, and the grid-specific fields are filled in afterwards.
            super.onBind(item, listener)
            configureTokenName(item)
            configLoader.loadImage(
                binding.imgTokenIcon,
                item,
                AssetType.MENU_ITEM_V2,
            )

            binding.imgEncrypted.visibility = if (!item.isEncrypted) View.GONE else View.VISIBLE
            binding.imgNew.visibility = if (!item.isNew) View.GONE else View.VISIBLE

        }

        /**
         * With name "Mail" and extra "work", the label becomes two lines, "Mail\nwork". With an
         * empty name, or a name equal to the extra text, it shows only the extra text on one line.
         */
        private fun configureTokenName(item: Token) {
            val pair = AuthenticatorNameFormatter.format(item)
            val tokenName = pair.first
            val tokenExtraInfo = pair.second

            if(tokenName.isEmpty() || tokenName == tokenExtraInfo) {
                binding.txtTokenName.setLines(1)
                binding.txtTokenName.text = tokenExtraInfo
            }
            else {
                val hasExtraInfo = tokenExtraInfo.isNotEmpty()
                // A name with no extra text still gets two lines, and the second one stays blank.
                val extraInfo = if(hasExtraInfo) "\n$tokenExtraInfo" else ""

                binding.txtTokenName.setLines(2)
                binding.txtTokenName.text = "$tokenName$extraInfo"
            }
        }
    }
}
