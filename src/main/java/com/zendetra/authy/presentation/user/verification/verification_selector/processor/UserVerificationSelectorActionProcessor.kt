/*
 * Maps selector view actions to flows of view results for the reducer. Fetching methods asks the
 * use case for methods and a show mode, passing the device count and multi-device flag, and wraps
 * each emission in a VerificationMethodsResult. The modal actions map straight to a single
 * matching result. A failure during the fetch is logged and replaced by a result that offers every
 * method with SHOW_ALL.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor

import android.content.Context
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.models.verification.ShowMode
import com.zendetra.authy.presentation.user.verification.di.UserVerificationScope
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewResult
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.PackageUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@UserVerificationScope
class UserVerificationSelectorActionProcessor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userVerificationUseCase: UserVerificationUseCase,
    private val packageUtils: PackageUtils
) : ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult> {

    /**
     * Each action gets its own flow; the two modal branches emit exactly one result and then
     * complete.
     */
    override fun actionToResult(viewAction: UserVerificationSelectorViewAction): Flow<UserVerificationSelectorViewResult> = when (viewAction) {
        is UserVerificationSelectorViewAction.GetVerificationMethodsAction -> viewAction.run {
            getVerificationMethods(
                authyId = authyId,
                countryCode = countryCode,
                isWhatsappInstalled = packageUtils.isWhatsappInstalled(context),
                deviceCount = deviceCount,
                isMultiDeviceOnlyEnabled = multiDevicePushOnly
            )
        }
        is UserVerificationSelectorViewAction.ShowAccountRecoveryModal -> flowOf(UserVerificationSelectorViewResult.ShowAccountRecoveryModalResult)
        is UserVerificationSelectorViewAction.DismissAccountRecoveryModal -> flowOf(UserVerificationSelectorViewResult.DismissAccountRecoveryModalResult)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun getVerificationMethods(
        authyId: String,
        countryCode: String,
        isWhatsappInstalled: Boolean,
        deviceCount: Int,
        isMultiDeviceOnlyEnabled: Boolean
    ): Flow<UserVerificationSelectorViewResult.VerificationMethodsResult> = userVerificationUseCase.getVerificationMethods(deviceCount, isMultiDeviceOnlyEnabled).map {
        UserVerificationSelectorViewResult.VerificationMethodsResult(
            verificationMethods = it.methods,
            verificationMode = it.mode
        )
    }.catch {
        // The catch only sees failures upstream of it, from the use case flow or this map. After
        // it emits the fallback the flow completes, so no further method lists arrive.
        Log.logException(it)
        // Fall back to offering every method
        emit(
            UserVerificationSelectorViewResult.VerificationMethodsResult(
                verificationMethods = listOf(VerificationMethod.WHATS_APP, VerificationMethod.PUSH, VerificationMethod.SMS, VerificationMethod.CALL),
                verificationMode = ShowMode.SHOW_ALL
            )
        )
    }

}
