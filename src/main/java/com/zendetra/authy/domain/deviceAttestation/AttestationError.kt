/*
 * Maps each kind of device attestation failure to the string resource shown to the user for it.
 */
package com.zendetra.authy.domain.deviceAttestation

import androidx.annotation.StringRes
import com.zendetra.authy.R

/**
 * message holds a resource id, not text, so it must be resolved through Android resources before
 * display.
 */
enum class AttestationError(@StringRes val message: Int) {
    NETWORK_ERROR(R.string.dialog_network_error_message),
    PLAY_STORE_NOT_FOUND_ERROR(R.string.attestation_play_store_not_found_error),
    PLAY_STORE_OUTDATED_ERROR(R.string.attestation_play_store_outdated_error),
    PLAY_SERVICES_NOT_FOUND_ERROR(R.string.attestation_play_services_not_found_error),
    PLAY_SERVICES_OUTDATED_ERROR(R.string.attestation_play_services_outdated_error),
    GENERIC_ERROR(R.string.registration__recovery_dialog_generic_error)
    ;
}
