/*
 * Finds an app by serial id and derives a transaction code from its seed, sending every result to
 * output instead of returning it. The code is an HMAC-SHA256 over a message built from the
 * payload, keyed with the seed's bytes, then passed with the app's digits to the OTP generator.
 */
package com.zendetra.authy.transactionalOtp.show.interactor

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.otp.OtpGenerator
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator
import com.zendetra.authy.util.HmacGenerator
import com.zendetra.authy.util.Log
import javax.inject.Inject

class ShowTransactionDetailInteractor @Inject constructor(private val repository: AuthyAppsRepositoryContract,
  private val totpGenerator: OtpGenerator,
  private val transactionPayloadHmacMessageGenerator: TransactionPayloadHmacMessageGenerator,
  private val hmacGenerator: HmacGenerator
) : ShowTransactionDetailContracts.Interactor {
  override var output: ShowTransactionDetailContracts.Interactor.Output? = null

  override suspend fun getApp(serialId: Long) {
    val app = repository.getApp(serialId)
    // Reads the property once, so both branches report to the same listener even if output is
    // reassigned meanwhile.
    val output = output
    if (app != null) {
      output?.onAppFound(app)
    } else {
      output?.onErrorFindingApp(IllegalArgumentException("App not found: $serialId"))
    }
  }

  override suspend fun generateTOTP(transaction: Transaction) {
    val app = repository.getApp(transaction.appSerialId)
    // A missing app is reported through onErrorFindingApp, not onErrorGeneratingTOTP.
    if (app != null) generateTOTP(transaction.transactionPayload, app.seed, app.digits)
    else output?.onErrorFindingApp(IllegalArgumentException("App not found: ${transaction.appSerialId}"))
  }

  private fun generateTOTP(transactionPayload: TransactionPayload, seed: String, digits: Int) {
    // The onTOTPGenerated callback also sits inside this try, so an exception thrown by the
    // listener is logged and then reported as a generation error.
    try {
      val hmacMessage = transactionPayloadHmacMessageGenerator.generate(transactionPayload)
      val hash = hmacGenerator.generateWithSha256(seed.toByteArray(), hmacMessage.toByteArray())
      val totp = totpGenerator.generateOTP(hash, digits)
      output?.onTOTPGenerated(totp)
    } catch (exception: Exception) {
      Log.logException(exception)
      output?.onErrorGeneratingTOTP(exception)
    }
  }
}
