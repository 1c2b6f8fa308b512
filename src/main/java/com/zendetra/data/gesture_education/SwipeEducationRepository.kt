/*
 * Repository view of the swipe-education counter and flag, with a maximum frequency constant of 2.
 */
package com.zendetra.data.gesture_education

const val MAX_SWIPE_EDUCATION_FREQUENCY = 2

interface SwipeEducationRepository {
    val showSwipeCounter: Int
    val showSwipeFlag: Boolean
    fun saveShowSwipeCounter(showSwipeCounter: Int)
    fun saveShowSwipeFlag(showSwipeFlag: Boolean)
}
