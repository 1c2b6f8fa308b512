/*
 * Orders items by lowercase name. When position storage is available, it then moves items that
 * have a stored position, and finally stable-sorts new items to the front. Integer.MAX_VALUE is
 * the default that marks an id with no stored position.
 */
package com.zendetra.authy.domain.tokens

import com.zendetra.authy.extensions.moveItem
import java.util.Locale
import javax.inject.Inject

class SortTokensUseCaseImpl @Inject constructor(private val sortByPosition: SortByPosition) :
        SortTokensUseCase {

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    override fun <T : Sorted> sort(list: List<T>): List<T> {

        // Sort by name
        val sortedByDate = list.sortedWith(sortByName())
        if (!sortByPosition.isAvailable) {
            return sortedByDate.sortedWith(sortByNew())
        }
        // Sort by position
        val sortedIndexes = sortedByDate.map { it.uniqueId }.toMutableList()

        // Only ids with a stored position are moved, and the moves are applied in ascending order
        // of their stored index.
        sortedByDate
                .filter { sortByPosition.getPosition(it.uniqueId, Integer.MAX_VALUE) < Int.MAX_VALUE }
                .map {
                    val fromIndex = sortedIndexes.indexOf(it.uniqueId)
                    // The filter has already required a stored position, so fromIndex is passed
                    // only as the default.
                    val toIndex = sortByPosition.getPosition(it.uniqueId, fromIndex)
                    kotlin.Pair(it.uniqueId, toIndex)
                }
                .sortedBy { it.second }
                .forEach { sortedIndexes.moveItem(it.first, it.second) }

        val sortedByPosition = sortedByDate.sortedWith(sortByPosition(sortedIndexes))

        // sortedWith is stable, so new items move to the front while keeping their order. Example:
        // [a, b*, c, d*] becomes [b*, d*, a, c].
        return sortedByPosition.sortedWith(sortByNew())
    }

    override fun storePosition(item: Sorted, to: Int) {
        sortByPosition.storePosition(item.uniqueId, to)
    }

    override fun hasPosition(item: Sorted): Boolean =
            sortByPosition.getPosition(item.uniqueId, Integer.MAX_VALUE) < Integer.MAX_VALUE

    private fun sortByName() = compareBy<Sorted> { it.name.lowercase(Locale.ROOT) }

    private fun sortByPosition(indexes: List<String>) =
            compareBy<Sorted> { indexes.indexOf(it.uniqueId).takeIf { it > -1 } ?: Integer.MAX_VALUE }

    private fun sortByNew() = compareBy<Sorted> { if (it.isNew) 0 else 1 }
}
