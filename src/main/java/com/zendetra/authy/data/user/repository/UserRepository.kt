/*
 * Contract for reading the user id and toggling backup-key enrollment.
 */
package com.zendetra.authy.data.user.repository

interface UserRepository {

    fun getUserId(): String

    fun changeBackupKeyEnrollment(needsEnrollment: Boolean)

}
