/*
 * Reports an app token: it keeps a list of selectable report reasons, tells the output whether any
 * is selected, and sends the selected reason keys plus the "Other" text to the apps repository. On
 * success it stores the report time from the moving-factor corrector, optionally hides the token,
 * then notifies the output. Failures go to errorReporting, and a null output silently drops all
 * callbacks.
 */
package com.zendetra.authy.report_token.interactor

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository
import com.zendetra.authy.domain.tokens.HideAuthyTokenUseCase
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.entity.ReportReason
import com.zendetra.common.utils.launch
import com.zendetra.data.time_corrector.MovingFactorCorrector
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect

class ReportTokenInteractor @Inject constructor(
    @Named("main") private val mainDispatcher: CoroutineDispatcher,
    private val authyAppsRepository: AuthyAppsRepository,
    private val movingFactor: MovingFactorCorrector,
    private val hideAuthyTokenUseCase: HideAuthyTokenUseCase
) : ReportTokenContracts.Interactor {
  override var output: ReportTokenContracts.Interactor.Output? = null

  /**
   * fetchReasons returns these same objects, so selection flags set on them are what validation
   * and submission read.
   */
  var reasons: List<ReportReason> = listOf(
      ReportReason.IDidNotAddThisToken(),
      ReportReason.OffensiveWords(),
      ReportReason.OffensiveImages(),
      ReportReason.Other()
  )

  override fun fetchReasons(): List<ReportReason> {
    return reasons
  }

  override fun validateReasonOptionSelected() {
    if (reasons.any { it.isSelected }) {
      output?.optionSelected()
    } else {
      output?.noReasonOptionSelected()
    }
  }

  override fun submitReport(authyAppSerialId: Long, hideToken: Boolean) {
    mainDispatcher.launch {
      val selectedKeys = reasonsSelectedKeys()
      val otherMessage = otherReasonMessage()
      try {
        val response = authyAppsRepository.reportApp(
            authyAppSerialId,
            selectedKeys,
            otherMessage
        )

        // Returning early here means an unsuccessful response stores no report date and hides
        // nothing.
        if (response.isSucessful.not()) {
          output?.errorReporting(response.message)
          return@launch
        }

        authyAppsRepository.setAppReportedDate(
            authyAppSerialId,
            movingFactor.getCurrentTime()
        )
        if (hideToken) {
          // If the app is not found, hiding is skipped but tokenReported is still sent.
          authyAppsRepository.getApp(authyAppSerialId)?.let {
            hideAuthyTokenUseCase.setHiddenAuthyToken(it.uniqueId, true).collect()
          }
        }
        output?.tokenReported(response.message)
      } catch (e: Exception) {
        // A ServerErrorException supplies its own errorMessage; other exceptions use message,
        // which may be null.
        output?.errorReporting(
            if (e is ServerErrorException) e.errorMessage else e.message
        )
      }
    }
  }

  private fun reasonsSelectedKeys(): List<String> {
    return reasons.filter { it.isSelected }.map {
      it.key
    }
  }

  private fun otherReasonMessage(): String? {
    // The free text is sent only when an Other reason is selected; otherwise the message is null.
    if (reasons.filterIsInstance<ReportReason.Other>().any { it.isSelected }) {
      return (reasons.first { it is ReportReason.Other } as ReportReason.Other).reason
    } else {
      return null
    }
  }
}
