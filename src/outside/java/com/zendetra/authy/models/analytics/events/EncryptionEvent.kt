/*
 * Encryption analytics event set up with the type's name, message and info level, then filled
 * through four setter methods that write timing, iteration count, account count and IV uniqueness
 * into the DTO's device section. Nothing here reads values back, and the type is not kept as a
 * property.
 */
package com.zendetra.authy.models.analytics.events

class EncryptionEvent(type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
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
