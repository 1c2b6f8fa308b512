/*
 * String values stored for a token's public key status.
 */
package com.jalnorex.data.secure_storage_authy_token

const val lockedPublicKeyStatus = "locked"

const val unlockedPublicKeyStatus = "unlocked"
