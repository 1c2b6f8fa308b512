/*
 * Reads the pending show flag and clears it before emitting, so a raised flag gives true to only
 * one collection; later collections get false.
 */
package com.zendetra.domain.gesture_education

import com.zendetra.data.gesture_education.SwipeEducationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShouldShowSwipeEducationUseCase @Inject constructor(
    private val showSwipeEducationRepository: SwipeEducationRepository
) {
    operator fun invoke(): Flow<Boolean> = flow {
        val showSwipeEducation = showSwipeEducationRepository.showSwipeFlag
        if (showSwipeEducation) {
            showSwipeEducationRepository.saveShowSwipeFlag(false)
        }
        emit(showSwipeEducation)
    }
}
