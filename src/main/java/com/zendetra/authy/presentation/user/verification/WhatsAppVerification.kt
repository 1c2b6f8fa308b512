/*
 * Decides whether phone verification may be offered through WhatsApp. It combines three feature
 * flags with a check that a WhatsApp app is on the device, and the SMS orchestration flag
 * overrides the rest.
 */
package com.zendetra.authy.presentation.user.verification

import android.content.Context
import com.zendetra.authy.extensions.isPackageInstalled
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WhatsAppVerification @Inject constructor(
    private val featureFlagUsecase: FeatureFlagUsecase,
    @ApplicationContext private val context: Context
) {

    fun isWhatsAppSmsOrchestrationEnabled() =
        featureFlagUsecase.isFeatureEnabled(FeatureFlag.WHATSAPP_SMS_ORCHESTRATION_ANDROID)

    /**
     * Example: with orchestration off, registration on and install validation off, this gives true
     * without asking the package manager; with validation on and neither package installed, it
     * gives false.
     */
    fun isWhatsAppVerificationEnabled(): Boolean {
        if (isWhatsAppSmsOrchestrationEnabled()) return false
        val featureEnabled = featureFlagUsecase.isFeatureEnabled(FeatureFlag.WHATS_APP_REGISTRATION)
        return (!featureFlagUsecase.isFeatureEnabled(FeatureFlag.VALIDATE_WHATS_APP_INSTALLED)
                || isWhatsAppInstalled())
                && featureEnabled
    }

    // Checks for both the regular and the business WhatsApp app
    fun isWhatsAppInstalled() =
        context.packageManager.isPackageInstalled("com.whatsapp")
                || context.packageManager.isPackageInstalled("com.whatsapp.w4b")

}
