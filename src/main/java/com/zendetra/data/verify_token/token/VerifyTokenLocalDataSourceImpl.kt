/*
 * Keeps verify-token rows through the DAO. add inserts a new entity, and every other method first
 * looks the row up by factor sid, then writes back a copy with one flag set to true or deletes it.
 * When no row matches, the lookup yields null and the call does nothing.
 */
package com.zendetra.data.verify_token.token

import com.zendetra.database.dao.VerifyTokenDao
import com.zendetra.database.entity.VerifyTokenEntity
import javax.inject.Inject

class VerifyTokenLocalDataSourceImpl @Inject constructor(
    private val verifyTokenDao: VerifyTokenDao
) : VerifyTokenLocalDataSource {
    /**
     * Fields other than the two sids keep the entity's default values.
     */
    override suspend fun add(factorSid: String, verifyServiceSid: String) {
        verifyTokenDao.add(
            VerifyTokenEntity(
                factorSid = factorSid,
                verifyServiceSid = verifyServiceSid,
            )
        )
    }

    override suspend fun setVerified(factorSid: String) {
        verifyTokenDao.get(factorSid)?.let {
            verifyTokenDao.update(it.copy(verified = true))
        }
    }

    override suspend fun setUpdated(factorSid: String) {
        verifyTokenDao.get(factorSid)?.let {
            verifyTokenDao.update(it.copy(updated = true))
        }
    }

    override suspend fun delete(factorSid: String) {
        verifyTokenDao.get(factorSid)?.let {
            verifyTokenDao.delete(it)
        }
    }

    override suspend fun setChecked(factorSid: String) {
        verifyTokenDao.get(factorSid)?.let {
            verifyTokenDao.update(it.copy(checked = true))
        }
    }
}
