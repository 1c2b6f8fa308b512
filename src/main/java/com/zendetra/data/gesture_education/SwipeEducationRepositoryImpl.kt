/*
 * Forwards every read and write of the swipe-education counter and flag straight to the data
 * source, adding no caching or checks. With SwipeEducationDataSourceImpl, each read therefore
 * returns what is currently stored.
 */
package com.zendetra.data.gesture_education

class SwipeEducationRepositoryImpl(private val swipeEducationDataSource: SwipeEducationDataSource) :
    SwipeEducationRepository {

    override val showSwipeCounter: Int
        get() = swipeEducationDataSource.showSwipeCounter

    override val showSwipeFlag: Boolean
        get() = swipeEducationDataSource.showSwipeFlag

    override fun saveShowSwipeCounter(showSwipeCounter: Int) {
        swipeEducationDataSource.saveShowSwipeCounter(showSwipeCounter)
    }

    override fun saveShowSwipeFlag(showSwipeFlag: Boolean) {
        swipeEducationDataSource.saveShowSwipeFlag(showSwipeFlag)
    }
}
