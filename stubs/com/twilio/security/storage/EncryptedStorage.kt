// Stand-in for the Security SDK (not served): SharedPreferences whose values are AES-GCM encrypted JSON.
package com.twilio.security.storage

import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.twilio.security.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass

/** The AES key of [alias] is kept in the same preferences under a reserved entry. */
fun encryptedPreferences(alias: String, preferences: SharedPreferences): EncryptedStorage =
    EncryptedStorage(alias, preferences)

class EncryptedStorage(alias: String, private val preferences: SharedPreferences) {
    private val keyEntry = "__key__$alias"
    private val gson = Gson()

    private fun cipher(): Cipher = try {
        val stored = preferences.getString(keyEntry, null)
        val key = if (stored != null) {
            SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        } else {
            // The new AES key is made in software and stored as Base64 text beside the values it
            // protects. The Security SDK's key manager instead creates and loads its keys in the
            // Android Keystore.
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
                .also { preferences.edit().putString(keyEntry, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit() }
        }
        Cipher(key)
    } catch (e: Exception) {
        throw StorageException(e)
    }

    fun put(key: String, value: Any) {
        val encrypted = try {
            cipher().encrypt(gson.toJson(value).toByteArray())
        } catch (e: Exception) {
            throw StorageException(e)
        }
        preferences.edit().putString(key, Base64.encodeToString(encrypted, Base64.NO_WRAP)).commit()
    }

    fun <T : Any> get(key: String, primitive: KClass<T>): T? {
        val stored = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(String(cipher().decrypt(Base64.decode(stored, Base64.NO_WRAP))), primitive.javaObjectType)
        } catch (e: Exception) {
            throw StorageException(e)
        }
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }

    fun clear() {
        preferences.edit().clear().commit()
    }
}
