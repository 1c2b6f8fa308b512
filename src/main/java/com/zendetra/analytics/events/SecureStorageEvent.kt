/*
 * Builds a secure-storage event whose level is decided once, at construction, from its event type:
 * types listed in ERROR_EVENTS give "error", and all others give "info". After construction, the
 * properties and setters write error text, token type and token counts into the device section of
 * the inherited eventDTO. Callers set the type first, then fill in only the details that apply to
 * that event.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class SecureStorageEvent(val type: EventType) : BaseEvent() {

    companion object {
        /**
         * Being in this list is the only thing that makes a type error-level, so a new failure
         * type left out of it is recorded as "info".
         */
        private val ERROR_EVENTS = listOf(
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_FAILED,
            EventType.SECURE_STORAGE_TOKENS_MIGRATION_FAILED,
            EventType.SAVE_TOKEN_IN_SECURE_STORAGE_FAILED,
            EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE,
            EventType.SECURE_STORAGE_TOKENS_UPDATE_FAILURE,
            EventType.SECURE_STORAGE_TOKENS_DELETE_FAILURE,
            EventType.SECURE_STORAGE_TOKENS_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_BACKUP_KEY_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_MASTER_TOKEN_COMPARISON_DIFFERENCES,
            EventType.SECURE_STORAGE_BACKUP_KEY_DELETE_FAILURE,
            EventType.SECURE_STORAGE_BACKUP_KEY_UPDATE_FAILURE
        )
    }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message

        // The level is set only here and type is a val, so no later property or setter in this
        // class can change it.
        if (type in ERROR_EVENTS) {
            eventDTO.level = "error"
        } else {
            eventDTO.level = "info"
        }
    }

    var errorMessage: String
        get() = eventDTO.objects.device.errorMessage
        set(error) {
            eventDTO.objects.device.errorMessage = error
        }

    /**
     * Reads back as an empty string when the device payload holds no token type, so callers of
     * this getter never see null.
     */
    var tokenType: String
        get() = eventDTO.objects.device.tokenType ?: ""
        set(type) {
            eventDTO.objects.device.tokenType = type
        }

    var secureStorageError: String
        get() = eventDTO.objects.device.secureStorageError
        set(error) {
            eventDTO.objects.device.secureStorageError = error
        }

    fun setTokensDifference(quantity: Int) {
        eventDTO.objects.device.tokensDifferent = quantity
    }

    fun setTokensInLegacyStorage(quantity: Int) {
        eventDTO.objects.device.tokensInLegacyStorage = quantity
    }

    fun setTokensInSecureStorage(quantity: Int) {
        eventDTO.objects.device.tokensInSecureStorage = quantity
    }

    fun setTokensMigrated(quantity: Int) {
        // Unlike the counts above, these three go through methods on the device object instead of
        // assigning a field directly.
        eventDTO.objects.device.setTokensMigrated(quantity)
    }

    fun setTokensToBeMigrated(quantity: Int) {
        eventDTO.objects.device.setTokensToBeMigrated(quantity)
    }

    fun setPendingTokens(quantity: Int) {
        eventDTO.objects.device.setPendingTokens(quantity)
    }
}
