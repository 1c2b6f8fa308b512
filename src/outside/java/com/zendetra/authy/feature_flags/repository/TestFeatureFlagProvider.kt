/*
 * Serves config values from SharedPreferences and falls back to the remote config XML defaults,
 * which are parsed once at construction as strings. toggleFeature and modifyConfigProperty write
 * overrides under the property key, and getValue reads them back by requested class.
 * hasConfigProperty reports a key held by either source. Objects are stored and read as Gson JSON
 * strings.
 */
package com.zendetra.authy.feature_flags.repository

import android.content.Context
import android.content.SharedPreferences
import com.zendetra.authy.R
import com.zendetra.authy.feature_flags.RemoteConfigManager
import com.zendetra.authy.feature_flags.entity.RemoteConfigProperty
import com.zendetra.authy.util.Log
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson

class TestFeatureFlagProvider(private val preferences: SharedPreferences, context: Context, private val gson: Gson) :
    RemoteConfigProvider {

    /**
     * Every default is a String, so the numeric and Boolean branches of getValue parse it before
     * use.
     */
    private val remoteConfigDefaults: Map<String, String> =
        DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)

    fun toggleFeature(feature: RemoteConfigProperty, enabled: Boolean) {
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    /**
     * Strings, Ints, Longs, Floats and Booleans are stored natively; any other value is stored as
     * JSON and read back through the object branch of getValue.
     */
    fun modifyConfigProperty(feature: RemoteConfigProperty, value: Any) {
        when (value) {
            is String -> {
                preferences.edit().putString(feature.key, value).apply()
            }
            is Int -> {
                preferences.edit().putInt(feature.key, value).apply()
            }
            is Long -> {
                preferences.edit().putLong(feature.key, value).apply()
            }
            is Float -> {
                preferences.edit().putFloat(feature.key, value).apply()
            }
            is Boolean -> {
                preferences.edit().putBoolean(feature.key, value).apply()
            }
            else -> try {
                // For example, an object with one field title="x" is stored as {"title":"x"}. A
                // Double also lands here and is stored as its JSON number text, such as 1.5.
                val nonNullableValue = gson.toJson(value)
                preferences.edit().putString(feature.key, nonNullableValue).apply()
            } catch (e: Exception) {
                Log.d(RemoteConfigManager::class.java, e.message)
                // A Gson failure is logged and then reaches the caller as
                // IllegalArgumentException.
                throw IllegalArgumentException("Type not implemented")
            }
        }
    }

    override fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
        return when (type) {
            String::class.java -> preferences.getString(remoteConfigProperty.key, remoteConfigDefaults[remoteConfigProperty.key])
            // A missing default yields false, because null.toBoolean() is false. toBoolean ignores
            // case, so "TRUE" also counts as true.
            Boolean::class.javaPrimitiveType -> preferences.getBoolean(
                remoteConfigProperty.key,
                remoteConfigDefaults[remoteConfigProperty.key].toBoolean()
            )
            // The numeric branches return null whenever the XML has no default for the key, even
            // if a preference was stored.
            Long::class.javaPrimitiveType -> remoteConfigDefaults[remoteConfigProperty.key]?.let {
                preferences.getLong(
                    remoteConfigProperty.key,
                    it.toLong()
                )
            }
            Float::class.java -> remoteConfigDefaults[remoteConfigProperty.key]?.let {
                preferences.getFloat(
                    remoteConfigProperty.key,
                    it.toFloat()
                )
            }
            Int::class.javaPrimitiveType, Integer::class.java -> remoteConfigDefaults[remoteConfigProperty.key]?.let {
                preferences.getInt(
                    remoteConfigProperty.key,
                    it.toInt()
                )
            }
            else -> {
                //Object types are stored as JSON strings and parsed into the requested type here
                try {
                    // A stored string wins over the default. With neither present, the result is
                    // null and no parse is attempted.
                    preferences.getString(remoteConfigProperty.key, remoteConfigDefaults[remoteConfigProperty.key])?.let {
                        gson.fromJson(it, type)
                    }
                } catch (e: Exception) {
                    Log.d(RemoteConfigManager::class.java, e.message)
                    null
                }

            }
        } as T?
    }

    /**
     * True for a key stored only in preferences, such as one set by toggleFeature. Also true for
     * any key with an XML default, even if it was never overridden.
     */
    override fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean =
        preferences.contains(remoteConfigProperty.key) || remoteConfigDefaults[remoteConfigProperty.key] != null
}
