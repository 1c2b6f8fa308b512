/*
 * Serves remote config values from SharedPreferences overrides, falling back to the bundled
 * remote_config_defaults XML, so a tester can change values locally. toggleFeature and
 * modifyConfigProperty write overrides under the property key, and getValue reads them back by the
 * requested Class through a native preference getter or Gson. hasConfigProperty is true when
 * either source holds the key, which is what makes RemoteConfigRepository choose this provider.
 */
package com.zendetra.common.feature_flag.repository

import android.content.Context
import android.content.SharedPreferences
import com.zendetra.common.feature_flag.R
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.utils.Log
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson

class TestFeatureFlagProvider(
    private val preferences: SharedPreferences,
    context: Context,
    private val gson: Gson
) : RemoteConfigProvider {

    /**
     * Parsed once at construction; every read falls back to this map, whose values are all
     * strings.
     */
    private val remoteConfigDefaults: Map<String, String> =
        DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the Boolean branch of getValue sees the change immediately.
     */
    fun toggleFeature(feature: RemoteConfigProperty, enabled: Boolean) {
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    fun modifyConfigProperty(feature: RemoteConfigProperty, value: Any) {
        // Strings, Ints, Longs, Floats and Booleans use native preference types; anything else is
        // stored as Gson JSON and read back by the JSON branch of getValue.
        when (value) {
            is String -> preferences.edit().putString(feature.key, value).apply()
            is Int -> preferences.edit().putInt(feature.key, value).apply()
            is Long -> preferences.edit().putLong(feature.key, value).apply()
            is Float -> preferences.edit().putFloat(feature.key, value).apply()
            is Boolean -> preferences.edit().putBoolean(feature.key, value).apply()
            else -> {
                try {
                    val json = gson.toJson(value)
                    preferences.edit().putString(feature.key, json).apply()
                } catch (exception: Exception) {
                    Log.d(TestFeatureFlagProvider::class.java, exception.message)
                    throw IllegalArgumentException("Type not implemented")
                }
            }
        }
    }

    override fun <T> getValue(remoteConfigProperty: RemoteConfigProperty, type: Class<T>): T? {
        val key = remoteConfigProperty.key
        return when {
            type == String::class.java -> {
                preferences.getString(key, remoteConfigDefaults[key]) as T?
            }
            // With no override and no default this gives false, since null.toBoolean() is false; a
            // default of "TRUE" reads as true because toBoolean ignores case.
            type == Boolean::class.javaPrimitiveType -> {
                preferences.getBoolean(
                    key,
                    remoteConfigDefaults[key].toBoolean()
                ) as T?
            }
            type == Long::class.javaPrimitiveType -> {
                // Long, Float and Int prefer a stored value, else the defaults XML, and return null
                // when neither exists. A non-numeric default throws NumberFormatException.
                (if (preferences.contains(key)) preferences.getLong(key, 0L)
                else remoteConfigDefaults[key]?.toLong()) as T?
            }
            type == Float::class.javaPrimitiveType -> {
                (if (preferences.contains(key)) preferences.getFloat(key, 0f)
                else remoteConfigDefaults[key]?.toFloat()) as T?
            }
            // Int accepts both the primitive and the boxed Class, whereas the Boolean, Long and
            // Float branches match only the primitive one, so their boxed Class objects reach the
            // Gson branch.
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> {
                (if (preferences.contains(key)) preferences.getInt(key, 0)
                else remoteConfigDefaults[key]?.toInt()) as T?
            }
            else -> {
                // Handles JSON stored by modifyConfigProperty as well as raw default strings; for
                // example a default of "5" requested as Double parses to 5.0. A missing value
                // makes Gson return null, and parse failures are logged and turned into null.
                try {
                    val string = preferences.getString(key, remoteConfigDefaults[key])
                    val fromJson: T? = gson.fromJson(string, type)
                    fromJson
                } catch (exception: Exception) {
                    Log.d(TestFeatureFlagProvider::class.java, exception.message)
                    null
                }
            }
        }
    }

    override fun hasConfigProperty(remoteConfigProperty: RemoteConfigProperty): Boolean {
        return preferences.contains(remoteConfigProperty.key) ||
            remoteConfigDefaults[remoteConfigProperty.key] != null
    }
}
