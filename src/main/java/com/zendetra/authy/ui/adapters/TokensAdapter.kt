package com.zendetra.authy.ui.adapters

/**
 * View type constants. They must stay distinct so headers and tokens get separate view holders.
 */
private const val HEADER_ITEM = 0
private const val TOKEN_ITEM = 1
