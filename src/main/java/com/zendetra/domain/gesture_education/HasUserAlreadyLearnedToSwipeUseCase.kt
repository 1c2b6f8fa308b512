/*
 * Treats the swipe gesture as learned once the stored counter reaches the shared limit, so any
 * count of 2 or more returns true.
 */
package com.zendetra.domain.gesture_education

import com.zendetra.data.gesture_education.SwipeEducationRepository
import javax.inject.Inject

class HasUserAlreadyLearnedToSwipeUseCase @Inject constructor(
    private val swipeEducationRepository: SwipeEducationRepository
) {
    operator fun invoke(): Boolean =
        swipeEducationRepository.showSwipeCounter >= IncreaseSwipeEducationTimesUseCase.UNTIL_END
}
