package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.util.BackupKeyEnrollment

/**
 * A class that acts a concrete use case to change backup key enrollment
 *
 * @property userRepository to update backup key enrollment
 * @property backupKeyEnrollment to enroll in backup key
 */
class ConcreteChangeBackupKeyUseCase(
    private val userRepository: UserRepository,
    private val backupKeyEnrollment: BackupKeyEnrollment,
) : ChangeBackupKeyUseCase {

    override fun changeBackupKeyEnrollment(needsEnrollment: Boolean) {
        // The flag is stored first, and enroll runs only when enrollment is needed; passing false
        // just stores the flag.
        userRepository.changeBackupKeyEnrollment(needsEnrollment)
        if (needsEnrollment) {
            backupKeyEnrollment.enroll()
        }
    }
}
