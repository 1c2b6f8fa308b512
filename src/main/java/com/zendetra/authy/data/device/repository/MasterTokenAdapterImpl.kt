/*
 * Implements the master token adapter over two stores. The id and secret seed read and write
 * through the held MasterApp, while the last verification date goes to the date storage. clear()
 * resets both stores, so the seed and the date are dropped together.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.MasterApp
import java.util.Date

class MasterTokenAdapterImpl(
  private val masterTokenDataStorage: MasterTokenDateStorage,
  private val masterApp: MasterApp
) : MasterTokenAdapter {

  /**
   * Converted with toString on every read.
   */
  override val masterTokenId: String
    get() =  masterApp.uniqueId.toString()

  override var masterTokenSecretSeed: String
    get() = masterApp.secretKey
    set(value) {
      masterApp.secretKey = value
    }

  override var lastVerificationDate: Date?
    get() = masterTokenDataStorage.date
    set(value) {
      masterTokenDataStorage.date = value
    }

  override fun setData(authyData: AuthyDataProvider) {
    MasterApp.getInstance(authyData)
  }

  override fun clear() {
    masterApp.clearToken()
    masterTokenDataStorage.clear()
  }

}
