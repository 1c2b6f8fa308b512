/*
 * Flag values passed to Base64.encodeToString; they can be combined with or.
 */
package com.zendetra.common.utils

const val NO_PADDING = 1
const val URL_SAFE = 8
