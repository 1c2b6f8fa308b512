/*
 * Converts an EventDTO into an Android Bundle for Firebase by copying each present field of the
 * event, its request, and its device and user objects under a fixed snake_case key. The keys are
 * public constants, so other code can refer to them. The mapping keeps no state and builds a fresh
 * Bundle on every call.
 */
package com.zendetra.analytics.repository

import android.os.Bundle

import com.zendetra.analytics.events.models.EventDTO

object FirebaseEventBuilder {

    /**
     * These are the Bundle parameter keys; FULL_NAME holds the event name itself, and
     * INVALIDATION_NOT_UPLOADED holds the user's unuploaded authenticator token count.
     */
    const val FULL_NAME = "full_name"
    const val LEVEL = "level"
    const val TIME = "time"
    const val MESSAGE = "message"
    const val REQUEST_ID = "request_id"
    const val DEVICE_TYPE = "device_type"
    const val ERROR_MESSAGE = "device_error_message"
    const val ERROR_TYPE = "device_error_type"
    const val ANONYMOUS_ID = "device_anonymous_id"
    const val GOOGLE_PLAY_SERVICES = "device_google_play_services_version"
    const val GOOGLE_PLAY_SERVICES_AVAILABLE = "device_google_play_services_available"
    const val SESSION_TIME = "device_session_time_in_second"
    const val INVALIDATION_CAUSE = "device_invalidation_cause"
    const val INVALIDATION_NOT_UPLOADED = "user_unuploaded_count"
    const val ATTESTATION_SUCCEEDED = "device_attestation_succeeded"
    const val ATTESTATION_ERROR = "device_attestation_error"
    const val ENABLED_FEATURE_FLAGS = "device_enabled_feature_flags"
    const val OS_VERSION = "device_os_version"
    const val OPERATING_SYSTEM = "device_operating_system"
    const val APP_VERSION = "device_app_version"
    const val PHONE_ENTERED_METHOD = "phone_entered_method"
    const val COUNTRY_CODE = "country_code"
    const val MEASURE_DURATION = "measure_duration"
    const val MEASURE_TYPE = "measure_type"

    /**
     * Every field is reached through safe calls, so a null part at any depth skips that key
     * instead of throwing, and an all-null DTO yields an empty Bundle.
     */
    fun toBundle(eventDTO: EventDTO): Bundle = Bundle().apply {
        // String fields also pass through takeIfNotEmpty before they are written, while the
        // numeric and boolean fields below are filtered only for null.
        eventDTO.event?.takeIfNotEmpty()?.let { putString(FULL_NAME, it) }
        eventDTO.level?.takeIfNotEmpty()?.let { putString(LEVEL, it) }
        eventDTO.time?.takeIfNotEmpty()?.let { putString(TIME, it) }
        eventDTO.message?.takeIfNotEmpty()?.let {
            // The message is cut to its first 100 characters, so a 250-character message is stored
            // as characters 0 to 99.
            putString(MESSAGE, it.take(100))
        }
        eventDTO.request?.id?.takeIfNotEmpty()?.let {
            putString(REQUEST_ID, it)
        }
        eventDTO.objects?.device?.type?.takeIfNotEmpty()?.let {
            putString(DEVICE_TYPE, it)
        }
        eventDTO.objects?.device?.errorMessage?.takeIfNotEmpty()?.let {
            // Free-form error text goes through putLongStringForFirebase instead of putString, as
            // do attestationError and enabledFeatureFlags below.
            putLongStringForFirebase(ERROR_MESSAGE, it)
        }
        eventDTO.objects?.device?.errorType?.takeIfNotEmpty()?.let {
            putString(ERROR_TYPE, it)
        }
        eventDTO.objects?.device?.deviceAnonymousId?.takeIfNotEmpty()?.let {
            putString(ANONYMOUS_ID, it)
        }
        // Only null is skipped here, so a version of 0 is still written.
        eventDTO.objects?.device?.googlePlayServicesVersion?.let {
            putInt(GOOGLE_PLAY_SERVICES, it)
        }
        eventDTO.objects?.device?.isGooglePlayServicesAvailable?.let {
            putBoolean(GOOGLE_PLAY_SERVICES_AVAILABLE, it)
        }
        eventDTO.objects?.device?.sessionTime?.let {
            putLong(SESSION_TIME, it)
        }
        eventDTO.objects?.device?.invalidationCause?.takeIfNotEmpty()?.let {
            putString(INVALIDATION_CAUSE, it)
        }
        // This count is read from the user object, not the device object.
        eventDTO.objects?.user?.unuploadedAuthenticatorTokensCount?.let {
            putInt(INVALIDATION_NOT_UPLOADED, it)
        }
        eventDTO.objects?.device?.attestationSucceeded?.let {
            putBoolean(ATTESTATION_SUCCEEDED, it)
        }
        eventDTO.objects?.device?.attestationError?.takeIfNotEmpty()?.let {
            putLongStringForFirebase(ATTESTATION_ERROR, it)
        }
        eventDTO.objects?.device?.enabledFeatureFlags?.takeIfNotEmpty()?.let {
            putLongStringForFirebase(ENABLED_FEATURE_FLAGS, it)
        }
        eventDTO.objects?.device?.osVersion?.takeIfNotEmpty()?.let {
            putString(OS_VERSION, it)
        }
        eventDTO.objects?.device?.operatingSystem?.takeIfNotEmpty()?.let {
            putString(OPERATING_SYSTEM, it)
        }
        eventDTO.objects?.device?.appVersion?.takeIfNotEmpty()?.let {
            putString(APP_VERSION, it)
        }
        eventDTO.objects?.device?.cellphoneEnteredMethod?.takeIfNotEmpty()?.let {
            putString(PHONE_ENTERED_METHOD, it)
        }
        // The country code is also read from the user object.
        eventDTO.objects?.user?.countryCode?.takeIfNotEmpty()?.let {
            putString(COUNTRY_CODE, it)
        }
        // The duration is stored as an Int, and a duration of 0 is kept because only null is
        // skipped.
        eventDTO.objects?.device?.measureDuration?.let {
            putInt(MEASURE_DURATION, it)
        }
        eventDTO.objects?.device?.measureType?.takeIfNotEmpty()?.let {
            putString(MEASURE_TYPE, it)
        }
    }

}
