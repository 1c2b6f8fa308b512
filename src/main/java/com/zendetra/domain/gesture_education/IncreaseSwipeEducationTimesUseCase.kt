/*
 * Records one more showing of the swipe education by raising the stored counter toward UNTIL_END.
 * Nothing changes while a raised flag is still pending or once the limit is reached.
 */
package com.zendetra.domain.gesture_education

import com.zendetra.data.gesture_education.SwipeEducationRepository
import javax.inject.Inject

class IncreaseSwipeEducationTimesUseCase @Inject constructor(
    private val swipeEducationRepository: SwipeEducationRepository
) {
    operator fun invoke() {
        val counter = swipeEducationRepository.showSwipeCounter
        val flag = swipeEducationRepository.showSwipeFlag
        if (counter < UNTIL_END && !flag) {
            val newCounter = counter + 1
            swipeEducationRepository.saveShowSwipeCounter(newCounter)
            // Starting from 0 and no flag, the counter becomes 1 and the flag is raised. The next
            // step, to 2, ends the education without raising the flag.
            if (newCounter != UNTIL_END) {
                swipeEducationRepository.saveShowSwipeFlag(true)
            }
        }
    }

    companion object {
        /**
         * The number of times the user has to be educated with the swipe gesture
         */
        const val UNTIL_END = 2
    }
}
