/*
 * Marks the session as started by saving true as the repository's session-started flag; the reset
 * use case saves false.
 */
package com.zendetra.domain.session

import com.zendetra.data.session.SessionRepository

import javax.inject.Inject

/**
 * Use case class to start session
 */
class StartSessionUseCase @Inject constructor(
    private val sessionRepository: SessionRepository
) {
    operator fun invoke() = sessionRepository.saveSessionStarted(hasStarted = true)
}
