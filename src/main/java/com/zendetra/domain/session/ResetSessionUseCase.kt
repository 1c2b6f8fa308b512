/*
 * Marks the session as not started by saving false as the repository's session-started flag.
 */
package com.zendetra.domain.session

import com.zendetra.data.session.SessionRepository

import javax.inject.Inject

/**
 * Use case class to reset session
 */
class ResetSessionUseCase @Inject constructor(
    private val sessionRepository: SessionRepository
) {
    operator fun invoke() = sessionRepository.saveSessionStarted(hasStarted = false)
}
