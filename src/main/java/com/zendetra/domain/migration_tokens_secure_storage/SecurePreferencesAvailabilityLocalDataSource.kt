/*
 * Stores one boolean availability flag in a private SharedPreferences file. isAvailable reads it
 * and setAvailable writes it. Hilt builds the source from the application context, while the
 * primary constructor takes the preferences directly.
 */
package com.zendetra.domain.migration_tokens_secure_storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SecurePreferencesAvailabilityLocalDataSource(
    private val sharedPreferences: SharedPreferences
) {

    @Inject
    constructor(
        @ApplicationContext context: Context
    ) : this(context.getSharedPreferences(SECURE_PREFERENCES_AVAILABILITY, Context.MODE_PRIVATE))


    /**
     * Returns false until setAvailable has stored a value.
     */
    fun isAvailable(): Boolean = sharedPreferences.getBoolean(PREFERENCES_AVAILABLE_KEY, false)

    fun setAvailable(value: Boolean) {
        // edit applies asynchronously by default, but the in-memory value updates at once, so an
        // immediate isAvailable sees it.
        sharedPreferences.edit {
            putBoolean(PREFERENCES_AVAILABLE_KEY, value)
        }
    }

    companion object {
        const val SECURE_PREFERENCES_AVAILABILITY = "SECURE_PREFERENCES_AVAILABILITY"
        const val PREFERENCES_AVAILABLE_KEY = "PREFERENCES_AVAILABLE_KEY"
    }
}
