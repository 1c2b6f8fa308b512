/*
 * Orders Sorted items and stores or checks a position per item.
 */
package com.zendetra.authy.domain.tokens

interface SortTokensUseCase {
    fun <T : Sorted> sort(list: List<T>): List<T>

    fun storePosition(item: Sorted, to: Int)
    fun hasPosition(item: Sorted): Boolean
}
