/*
 * Presents a MasterApp and a MasterTokenDateStorage through the MasterTokenAdapter interface: the
 * id and secret seed read and write the MasterApp, while the verification date is kept in the
 * storage.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.domain.device.use_case.shouldVerifyToken
import com.zendetra.authy.models.MasterApp
import java.util.Date

class ConcreteMasterTokenAdapter(
        private val masterTokenDataStorage: MasterTokenDateStorage,
        private val masterApp: MasterApp
) : MasterTokenAdapter {
    override fun getMasterTokenId(): String = masterApp.uniqueId.toString()

    override fun getMasterTokenSecretSeed(): String = masterApp.secretKey

    override fun setMasterTokenSecretSeed(value: String) {
        masterApp.secretKey = value
    }

    /**
     * shouldVerifyToken decides from the date that saveLastVerificationDate last stored.
     */
    override fun shouldVerify(): Boolean = shouldVerifyToken(masterTokenDataStorage.date)

    override fun saveLastVerificationDate(date: Date) {
        masterTokenDataStorage.date = date
    }
}
