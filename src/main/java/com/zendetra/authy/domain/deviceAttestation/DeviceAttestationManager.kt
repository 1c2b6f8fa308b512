package com.zendetra.authy.domain.deviceAttestation

import kotlinx.coroutines.flow.Flow

/**
 * Class that encapsulates all the logic for performing device attestations.
 */
interface DeviceAttestationManager {

    /**
     * Prepares any necessary preliminary resources needed for the device attestation process.
     * Should always be called before [requestIntegrityToken]
     */
    suspend fun prepareIntegrityTokenProvider()

    /**
     * Retrieves an integrity token.
     *
     * @return The integrity token.
     */
    suspend fun requestIntegrityToken(): String

    /**
     * A channel containing events related to errors encountered during device attestation operations.
     */
    val errorChannel: Flow<AttestationError>
}
