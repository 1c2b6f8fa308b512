/*
 * Pairs each risk input field with its string key; phone number is the only one.
 */
package com.zendetra.authy.domain.risk

enum class RiskInputField(val value: String) {
    PHONE_NUMBER("phoneNumberInput")
}
