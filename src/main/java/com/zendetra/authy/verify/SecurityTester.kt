package com.zendetra.authy.verify

import android.content.Context
import android.util.Base64
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecurityTestEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.Log
import com.zendetra.common.utils.launch
import com.twilio.security.crypto.KeyException
import com.twilio.security.crypto.KeyManager
import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.key.template.ECP256SignerTemplate
import com.twilio.security.crypto.keyManager
import com.twilio.security.storage.EncryptedStorage
import com.twilio.security.storage.encryptedPreferences
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * SecurityTester test the functionality of EncryptedPreferences, EncryptedStorage and KeyManager.
 *
 */
object SecurityTester {

//region Private Properties
    private val keyManager: KeyManager by lazy { keyManager() }
    /**
     * Starting at the epoch makes the first call after process start always run the test.
     */
    private var lastExecutionDate = Date(0)
//endregion

//region Public functions
    /**
     * Test the Security Library at most once every [SECONDS_BETWEEN_EXECUTIONS] seconds.
     *
     * @param value String used to create the KeyManager Keys, the EncryptedPreferences and EncryptedStorage files
     */
    fun test(value: String,
             userPreferencesRepository: UserPreferencesRepositoryContract,
             context: Context,
             analyticsController: AnalyticsController) {

        val now = Date()
        // abs lets a run happen after the clock is set back by more than 30 s, instead of waiting
        // for it to catch up.
        val difference = abs(now.time - lastExecutionDate.time)

        // Strictly more than 30 000 ms, so a call exactly 30 s after the last run is skipped.
        if (difference > TimeUnit.SECONDS.toMillis(SECONDS_BETWEEN_EXECUTIONS)) {
            val event = EventFactory.createEvent(EventType.SECURITY_TEST_EXECUTED) as SecurityTestEvent
            // Set on the calling thread before the coroutine starts, so calls within the window
            // are skipped even while a run is still in progress.
            lastExecutionDate = now

            Dispatchers.IO.launch {
                val currentSecuritySample = try {
                    userPreferencesRepository.securityTestNumber
                } catch (e: Exception) {
                    Log.logException(e)
                    // An unreadable counter falls back to 0, which is create mode.
                    0
                }

                Log.logForExceptions("Security test for $value")

                // The counter cycles 0..10: at 0 keys and storage are recreated, at 1..10 they are
                // loaded. That gives one create and ten loads per 11 runs.
                val shouldExist = currentSecuritySample in 1..CALLS_TO_GET_KEY
                Log.logForExceptions("Security test number: $currentSecuritySample, should exist: $shouldExist")

                try {
                    event.testSign = testSign(value, shouldExist)
                    event.testEncrypt = testEncrypt(value, shouldExist)
                    event.testPreferences = testEncryptedPreferences(
                        value, shouldExist && userPreferencesRepository.encryptedValue != null,
                        userPreferencesRepository, context)
                } finally {
                    // Runs even if a step above throws (getEncryptedValue is called outside the
                    // test's own catch). The counter still advances and the event is sent with
                    // whatever results were set.
                    updateSecurityTestNumber(currentSecuritySample, userPreferencesRepository)
                    analyticsController.sendSecurityTestEvent(event)
                }
            }
        }
    }
//endregion

//region Private Test Functions
    /**
     * Test KeyManager.signer(), generating or loading (depending on [shouldExist]) the EC key pair
     * called "sig" cat the absolute [value] hashCode and signing [value]. Returns false if any error occur.
     */
    private fun testSign(value: String, shouldExist: Boolean): Boolean {
        // For example, "a" hashes to 97, giving "sig97". Int.MIN_VALUE.absoluteValue stays
        // negative, so that one hash gives a name with a minus sign.
        val key = "sig${value.hashCode().absoluteValue}"

        return try {
            Log.logForExceptions(if (shouldExist) "Load key pair $key" else "Create key pair $key")
            // In create mode any key left from an earlier cycle is removed first.
            if (!shouldExist) keyManager.delete(key)
            val signer = keyManager.signer(ECP256SignerTemplate(key, shouldExist))

            val signedValue = signer.sign(value.toByteArray())
            if (signer.verify(value.toByteArray(), signedValue)) {
                true
            } else {
                // Turned into an exception so the catch below logs it and returns false.
                throw KeyException(IllegalStateException("Invalid signature"))
            }
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Test KeyManager.cipher(), generating or loading (depending on [shouldExist]) the AES key
     * called "enc" cat the absolute [value] hashCode, encrypting and decrypting [value].
     * Returns false if any error occur.
     */
    private fun testEncrypt(value: String, shouldExist: Boolean): Boolean {
        val key = "enc${value.hashCode().absoluteValue}"

        return try {
            Log.logForExceptions(if (shouldExist) "Load key $key" else "Create key $key")
            if (!shouldExist) keyManager.delete(key)
            val cipher = keyManager.cipher(AESGCMNoPaddingCipherTemplate(key, shouldExist))

            val encryptedValue = cipher.encrypt(value.toByteArray())
            val decryptedValue = cipher.decrypt(encryptedValue)

            if (decryptedValue.contentEquals(value.toByteArray())) {
                true
            } else {
                throw KeyException(IllegalStateException("Invalid decrypted"))
            }
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Test EncryptedPreferences, generating a json object with all the possible values types
     * {Boolean, Int, Double, Float, Long, String} and filling it values with a random value and
     * key with the type and the value {boolValue, intValue, doubleValue, floatValue,
     * longValue, stringValue}. It stores the json object one time inside on key and other time on
     * separate keys with interface put.
     *
     * On get operations, the json object should be equal and each value inside equal too.
     * Returns false if any error occur.
     */
    private fun testEncryptedPreferences(value: String,
                                         shouldExist: Boolean,
                                         userPreferencesRepository: UserPreferencesRepositoryContract,
                                         context: Context): Boolean {
        return try {
            val sharedPreferences = context
                .getSharedPreferences(STORAGE_TEST_ALIAS, Context.MODE_PRIVATE)
            val storage = encryptedPreferences(STORAGE_TEST_ALIAS, sharedPreferences)
            Log.logForExceptions(if (shouldExist) "Get encrypted preferences for $STORAGE_TEST_ALIAS"
            else "Create encrypted preferences $STORAGE_TEST_ALIAS")

            if (!shouldExist) generateEncryptedValue(value, userPreferencesRepository, storage)

            Log.logForExceptions("Keys in preferences ${sharedPreferences.all.keys.joinToString()}")
            //Get object saved in the repository
            val encryptedValue = userPreferencesRepository.encryptedValue ?: throw IllegalStateException("Invalid encrypted value")
            //Get object from one key
            val decryptedJsonObject = storage.get(STORAGE_TEST_ALIAS, String::class)
            // The repository copy and the encrypted copy were written from the same string, so
            // they must match.
            if (encryptedValue != decryptedJsonObject) throw IllegalStateException("Json object is not equal")

            val encryptedJsonObject = JSONObject(encryptedValue)

            //Check that each value inside json is equal in storage too
            for (key in encryptedJsonObject.keys()) {
                val jsonValue = encryptedJsonObject.get(key)
                // Each entry is read back as the runtime class of its JSON value.
                val value = storage.get(key, jsonValue::class)
                if (jsonValue != value) throw IllegalStateException("Object $key is not equal")
            }

            true
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    private fun generateEncryptedValue(value: String,
                                       userPreferencesRepository: UserPreferencesRepositoryContract,
                                       encryptedPreferences: EncryptedStorage) {
        //Before generate a new key, remove all contents
        encryptedPreferences.remove(STORAGE_TEST_ALIAS)
        // Both the aggregate entry and every per-type entry are wiped before new values are
        // written.
        encryptedPreferences.clear()

        //Generate a json object with one of each supported type
        val encryptionJsonObject = JSONObject()
        encryptionJsonObject.put("bool" + value, Random.nextBoolean())
        encryptionJsonObject.put("int" + value, Random.nextInt())
        encryptionJsonObject.put("double" + value, Random.nextDouble())
        encryptionJsonObject.put("float" + value, Random.nextFloat())
        encryptionJsonObject.put("long" + value, Random.nextLong())
        // 15 bytes encode to exactly 20 Base64 characters with no padding. DEFAULT also appends a
        // line terminator.
        encryptionJsonObject.put("string" + value, Base64.encodeToString(Random.nextBytes(15), Base64.DEFAULT))

        //Store json object inside one key
        val stringToSave = encryptionJsonObject.toString()
        // Kept outside encrypted storage as the reference for the comparison in
        // testEncryptedPreferences.
        userPreferencesRepository.saveEncryptedValue(stringToSave)
        encryptedPreferences.put(STORAGE_TEST_ALIAS, stringToSave)

        //Store each value from json too
        for (key in encryptionJsonObject.keys()) {
            // Keys carry the value suffix, so with value "x" they are "boolx", "intx", and so on.
            encryptedPreferences.put(key, encryptionJsonObject.get(key))
        }
    }

    private fun updateSecurityTestNumber(currentSecuritySample: Int, userPreferencesRepository: UserPreferencesRepositoryContract) {
        val sample = currentSecuritySample + 1
        // 10 + 1 = 11 > 10 wraps to 0, so the next run recreates everything.
        val newSecuritySample = if (sample > CALLS_TO_GET_KEY) 0 else sample
        try {
            userPreferencesRepository.saveSecurityTestNumber(newSecuritySample)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
//endregion
}
