/*
 * Holds a mode string together with a list of verification method names, kept in list order.
 */
package com.zendetra.authy.models

data class VerificationPriorityModel(
        val mode: String,
        val methods: List<String>
)
