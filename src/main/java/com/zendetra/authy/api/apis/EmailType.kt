/*
 * Holds the wire string for each email kind; PRIMARY_EMAIL carries "primary".
 */
package com.zendetra.authy.api.apis

enum class EmailType(val value: String) {
    PRIMARY_EMAIL("primary")
}
