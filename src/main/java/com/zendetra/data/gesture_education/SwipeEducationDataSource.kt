/*
 * Declares the stored swipe-education state, an Int counter and a Boolean flag, along with the
 * preference keys the implementation stores them under.
 */
package com.zendetra.data.gesture_education

const val SHOW_SWIPE_COUNTER_KEY = "show_swipe_counter_key"
const val SHOW_SWIPE_FLAG_KEY = "show_swipe_flag_key"

interface SwipeEducationDataSource {
    val showSwipeCounter: Int
    val showSwipeFlag: Boolean
    fun saveShowSwipeCounter(showSwipeCounter: Int)
    fun saveShowSwipeFlag(showSwipeFlag: Boolean)
}
