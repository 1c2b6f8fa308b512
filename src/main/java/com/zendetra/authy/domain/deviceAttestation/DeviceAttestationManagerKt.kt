/*
 * Constants shared by the attestation code: project number and an error code.
 */
@file:JvmName("DeviceAttestationManagerKt")

package com.zendetra.authy.domain.deviceAttestation

const val cloudProjectNumber = 812227132821L
const val STANDARD_INTEGRITY_INITIALIZATION_FAILED = -102
