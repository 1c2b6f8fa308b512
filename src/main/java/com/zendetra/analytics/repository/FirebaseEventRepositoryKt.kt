/*
 * Turns an AnalyticsEvent into a FirebaseEvent and fits strings to Firebase length limits.
 * toFirebaseEvent takes the event's DTO, cuts its event name to 40 characters and leaves bundle
 * building to FirebaseEventBuilder. Bundle values over 100 characters are split across numbered
 * keys, and a helper maps null or empty strings to null.
 */
package com.zendetra.analytics.repository

import android.os.Bundle

import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.analytics.events.models.EventType.*

private const val FIREBASE_MAX_EVENT_NAME_LENGTH = 40
private const val FIREBASE_MAX_EVENT_VALUE_LENGTH = 100

val nonAttestationEvents = listOf(
    // app lifecycle
    APP_INIT,
    APP_SESSION,
    APP_ERROR,
    EventType.CRASH,
    STORAGE_ERROR,
    REGISTRATION_INIT,
    // Device invalidation screen
    DEVICE_INVALIDATED,
    DEVICE_INVALIDATED_ERROR_SCREEN_CTA_CLICKED,
    // attestation
    ATTESTATION_WARMS_UP_RESULT,
    ATTESTATION_REQUEST_INTEGRITY_TOKEN_RESULT,
    // performance measurements
    MEASURE_DURATION,
    // registration flow
    REGISTRATION_CELLPHONE,
    SECURITY_INSTALLATION
)

internal fun AnalyticsEvent.toFirebaseEvent(): FirebaseEvent {
    val firebaseEventBuilder = FirebaseEventBuilder
    val rawFirebaseEvent = eventDTO
    val firebaseConformEventName = rawFirebaseEvent.event.sanitizeEventName()
    val bundle = firebaseEventBuilder.toBundle(rawFirebaseEvent)
    return FirebaseEvent(firebaseConformEventName, bundle)
}

/**
 * Truncates rather than rejects: a 45-character name keeps its first 40 characters, and names of
 * 40 or fewer pass unchanged.
 */
private fun String.sanitizeEventName(): String =
    if (length > FIREBASE_MAX_EVENT_NAME_LENGTH) {
        take(FIREBASE_MAX_EVENT_NAME_LENGTH)
    } else {
        this
    }

internal fun String?.takeIfNotEmpty(): String? =
    if (isNullOrEmpty()) {
        null
    } else {
        this
    }

internal fun Bundle.putLongStringForFirebase(key: String, value: String) {
    if (value.length <= FIREBASE_MAX_EVENT_VALUE_LENGTH) {
        putString(key, value)
    } else {
        // A 250-character value gives chunks of 100, 100 and 50 under key, key_1 and key_2; the
        // first chunk keeps the plain key.
        value.chunked(FIREBASE_MAX_EVENT_VALUE_LENGTH).forEachIndexed { index, s ->
            putString(if (index == 0) key else "${key}_$index", s)
        }
    }
}
