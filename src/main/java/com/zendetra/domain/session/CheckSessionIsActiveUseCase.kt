package com.zendetra.domain.session

import com.zendetra.data.session.SessionRepository

import javax.inject.Inject

/**
 * Use case class to check session status
 */
class CheckSessionIsActiveUseCase @Inject constructor(
    private val sessionRepository: SessionRepository
) {
    /**
     * Reports the stored started flag; it is never computed from time or tokens.
     */
    operator fun invoke(): Boolean = sessionRepository.getSessionStarted()
}
