/*
 * Records token encryption details in an info-level event named from its EventType; the setters
 * are write-only, each storing one value in the device section, so nothing can be read back
 * through this class.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class EncryptionEvent(
    type: EventType
) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    fun setEncryptionTimeInMillis(time: Long) {
        eventDTO.objects.device.authenticatorTokensEncryptionTimeInMillis = time
    }

    fun setIterationCount(iterationCount: Int) {
        eventDTO.objects.device.authenticatorTokensEncryptionIterationCount = iterationCount
    }

    fun setAuthenticatorTokensCount(count: Int) {
        eventDTO.objects.device.numberOfAuthenticatorAccounts = count
    }

    fun setUniqueIv(isUnique: Boolean) {
        eventDTO.objects.device.authenticatorTokensEncryptionUniqueIv = isUnique
    }
}
