/*
 * Reorders lists by index or by element, all through move, and joins items with commas.
 */
package com.zendetra.authy.extensions

fun List<*>.toCommaSeparated(): String {
    return joinToString(", ")
}

fun <T> List<T>.moveByPosition(fromIndex: Int, toIndex: Int): List<T> {
    val mutableList = this.toMutableList()
    mutableList.move(fromIndex, toIndex)
    return mutableList
}

fun <T> MutableList<T>.moveItem(element: T, toIndex: Int) {
    // An absent element gives indexOf -1, which fails the range check in move, so the list stays
    // unchanged.
    move(indexOf(element), toIndex)
}

fun <T> MutableList<T>.move(fromIndex: Int, toIndex: Int) {
    if (fromIndex in indices && toIndex in indices && fromIndex != toIndex) {
        val element = this[fromIndex]
        removeAt(fromIndex)
        add(toIndex, element)
    }
}
