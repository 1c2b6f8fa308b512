/*
 * Abstracts reading and updating the master token's id, secret seed and last verification date,
 * and clearing them.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.models.AuthyDataProvider
import java.util.Date

interface MasterTokenAdapter {
  var masterTokenSecretSeed: String
  val masterTokenId: String
  var lastVerificationDate: Date?

  fun setData(authyData: AuthyDataProvider)

  fun clear()
}
