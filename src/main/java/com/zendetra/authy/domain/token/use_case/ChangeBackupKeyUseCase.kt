package com.zendetra.authy.domain.token.use_case

/**
 * An interface that acts as a use case to change the check if backup key enrollment is needed
 */
interface ChangeBackupKeyUseCase {

    /**
     * Changes backup key enrollment
     *
     * @param needsEnrollment if backup key needs enrollment
     */
    fun changeBackupKeyEnrollment(needsEnrollment: Boolean)
}
