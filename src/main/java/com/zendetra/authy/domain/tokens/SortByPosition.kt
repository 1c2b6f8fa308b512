/*
 * Reads and stores an integer position per id, with a caller-supplied default.
 */
package com.zendetra.authy.domain.tokens

interface SortByPosition {
    fun getPosition(id: String, defaultPosition: Int): Int
    fun storePosition(id: String, position: Int)
    val isAvailable: Boolean
}
