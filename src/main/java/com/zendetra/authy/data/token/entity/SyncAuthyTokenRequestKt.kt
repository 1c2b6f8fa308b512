/*
 * Per-token key patterns: for id 42 they give "vs42" and "membership_date[42]".
 */
package com.zendetra.authy.data.token.entity

const val AUTHY_TOKEN_VERSION_KEY = "vs%s"
const val AUTHY_TOKEN_MEMBERSHIP_DATE_KEY = "membership_date[%s]"
