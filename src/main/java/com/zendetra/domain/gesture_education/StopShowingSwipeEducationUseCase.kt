/*
 * Ends swipe education at once by clearing the pending flag and setting the counter to the limit,
 * which stops any further increments.
 */
package com.zendetra.domain.gesture_education

import com.zendetra.data.gesture_education.SwipeEducationRepository
import javax.inject.Inject

class StopShowingSwipeEducationUseCase @Inject constructor(
    private val showSwipeEducationRepository: SwipeEducationRepository
) {
    operator fun invoke() {
        showSwipeEducationRepository.saveShowSwipeFlag(false)
        showSwipeEducationRepository.saveShowSwipeCounter(
            IncreaseSwipeEducationTimesUseCase.UNTIL_END
        )
    }
}
