/*
 * Holds one text under each of the keys en, es and pt.
 */
package com.zendetra.common.feature_flag

data class LocaleString(val en: String, val es: String, val pt: String)
