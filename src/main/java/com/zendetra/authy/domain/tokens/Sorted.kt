/*
 * Name, id and newness flag that token sorting compares on.
 */
package com.zendetra.authy.domain.tokens

interface Sorted {
    val name: String
    val uniqueId: String
    val isNew: Boolean
}
