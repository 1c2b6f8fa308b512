/*
 * Declares a top-level private duration constant, visible only inside this file.
 */
package com.zendetra.authy.presentation.token.ui

private const val HERO_DETAIL_FLASH_DURATION = 200L
