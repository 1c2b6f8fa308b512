/*
 * Defines the possible ways an app unlock can be configured.
 */
package com.zendetra.authy.models.unlock

enum class UnlockMethod(){
    pin,
    fingerprint,
    none,
    unknown,
}
