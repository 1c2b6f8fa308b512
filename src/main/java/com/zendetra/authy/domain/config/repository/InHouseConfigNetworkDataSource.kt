/*
 * getToken takes the full credential string, for example "Basic abc", and getConfig takes a token
 * that already starts with "Bearer ", as the repository passes them.
 */
package com.zendetra.authy.domain.config.repository

import com.zendetra.authy.models.data.ConfigServerTokenResponse
import kotlinx.coroutines.flow.Flow

interface InHouseConfigNetworkDataSource {
    fun getToken(clientToken: String): Flow<ConfigServerTokenResponse>
    fun getConfig(token: String, authyId: String, countryCode: String, isWhatsappAvailable: Boolean): Flow<String>
}
