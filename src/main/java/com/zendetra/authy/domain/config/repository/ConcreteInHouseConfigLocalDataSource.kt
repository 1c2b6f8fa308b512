/*
 * Reads the bundled config_data raw resource as one string and emits it through a cold Flow. The
 * file is read again on each collection, and use closes the reader even if reading fails.
 */
package com.zendetra.authy.domain.config.repository

import android.content.res.Resources
import com.zendetra.authy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteInHouseConfigLocalDataSource(
    private val resources: Resources,
) : InHouseConfigLocalDataSource {

    override fun getConfig(): Flow<String> = flow {
        emit(readTextFromConfigFile())
    }

    private fun readTextFromConfigFile() = resources
        .openRawResource(R.raw.config_data)
        .bufferedReader().use { it.readText() }
}
