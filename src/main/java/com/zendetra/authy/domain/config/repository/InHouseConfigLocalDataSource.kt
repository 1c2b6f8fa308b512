/*
 * Supplies a locally held config string as a Flow, taking no arguments.
 */
package com.zendetra.authy.domain.config.repository

import kotlinx.coroutines.flow.Flow

interface InHouseConfigLocalDataSource {
    fun getConfig(): Flow<String>
}
