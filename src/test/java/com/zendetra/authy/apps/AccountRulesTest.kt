package com.zendetra.authy.apps

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.data.token.repository.ConcreteDeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.App
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.GoogleAuthApp
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.data.authenticator_token.UploadState
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Locale

// The rules that adding, editing and backing up accounts rest on: the app-token link, the account name's
// two parts, and a seed encrypted with the backup password.
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun token(name: String = "Acme", seed: String? = null, encrypted: String? = null, salt: String? = null, iv: String? = null, iterations: Int? = null) =
        AuthenticatorToken.Builder(context).setId("1").setAccountType("authenticator").setName(name).setDigits(6)
            .setDecryptedSeed(seed).setEncryptedSecret(encrypted).setSalt(salt).setUniqueIv(iv).setKeyDerivationIteration(iterations).build()

    @Test
    fun appTokenLinks() {
        val mapper = AuthyAppJWTMapper()
        // A valid link has scheme authy, host account and a token containing dots.
        assertEquals(AuthyAppJWT("h.p.s"), mapper.fromUri(Uri.parse("authy://account?token=h.p.s")))
        // Each link breaks one rule (no dots, other scheme, other host), and every one of them
        // gives the invalidScheme error code.
        for (link in listOf("authy://account?token=nodots", "otpauth://account?token=h.p.s", "authy://other?token=h.p.s")) {
            assertEquals(link, AuthyAppJWTError.invalidScheme, assertThrows(AuthyAppJWTError::class.java) { mapper.fromUri(Uri.parse(link)) }.errorCode)
        }
    }

    @Test
    fun accountNameSplitsIntoNameAndUsername() {
        val mapper = ConcreteDeprecatedAuthenticatorTokenMapper(context)
        // Splitting is at the first colon, with the space after it trimmed: "Acme: alice" gives
        // "Acme" and "alice" and joins back as "Acme:alice". No colon gives an empty username, and
        // "a:b:c" gives "a" and "b:c".
        mapOf("Acme: alice" to Triple("Acme", "alice", "Acme:alice"), "Plain" to Triple("Plain", "", "Plain"), "a:b:c" to Triple("a", "b:c", "a:b:c"))
            .forEach { (name, expected) ->
                val stored = mapper.mapToAuthenticatorToken(token(name, seed = "JBFHX9CSUMMI2IFV"))
                assertEquals(name, expected, Triple(stored.name, stored.username, mapper.mapToDeprecatedAuthenticatorToken(stored).name))
            }
    }

    @Test
    fun olderAuthenticatorAccountShowsTheDefaultLogo() = assertNotNull(GoogleAuthApp(context).logoImage)

    @Test
    fun uploadedOlderAccountWithoutSaltStaysMarkedForReupload() {
        // The config marks the app as uploaded but has no salt; it is read back by its id "7".
        GoogleAuthApp(context).updateConfig(org.json.JSONObject("""{"_id":"7","is_uploaded":true}"""))
        assertTrue((App.loadAppsFromConfig(context)["7"] as GoogleAuthApp).isMarkForReupload)
    }

    @Test
    fun seedEncryptedWithBackupPassword() {
        val plain = token(seed = "JBFHX9CSUMMI2IFV")
        // Encrypting with the password and 1200 iterations fills encryptedSecret, salt and iv,
        // which the next lines reuse.
        plain.encrypt("backup-Password1", 1200)
        assertNotEquals("JBFHX9CSUMMI2IFV", plain.encryptedSecret)
        // Rebuilds a token from the encrypted parts only, with no decrypted seed, so decrypt has
        // to derive the key itself.
        val stored = { iterations: Int -> token(encrypted = plain.encryptedSecret, salt = plain.salt, iv = plain.iv, iterations = iterations) }
        assertThrows(CryptoException::class.java) { stored(1200).decrypt("wrong-Password") }
        assertThrows(CryptoException::class.java) { stored(1000).decrypt("backup-Password1") } // the count it was encrypted with is needed
        assertEquals("JBFHX9CSUMMI2IFV", stored(1200).apply { decrypt("backup-Password1") }.decryptedSecret)
    }

    @Test
    fun deletionDateReadAfterLanguageChange() {
        val date = Date(1_700_000_000_000)
        // The data-layer token is built with its optional fields null; the deletion date is set
        // after construction.
        val token = com.zendetra.data.authenticator_token.AuthenticatorToken("7", name = "Acme", username = null, accountType = "authenticator",
            encryptedSeed = null, salt = null, passwordTimestamp = null, digits = 6, originalName = null, issuer = null, logo = null,
            uploadState = UploadState.uploaded, isNew = false, keyDerivationIterations = null, uniqueIv = null).apply { deletionDate = date }
        val language = Locale.getDefault()
        try {
            // Writing under German and reading under US would break any date stored as
            // locale-formatted text. The finally block restores the default locale so later tests
            // are unaffected.
            Locale.setDefault(Locale.GERMANY)
            val stored = AuthenticatorTokenSecureStorageMapper.mapToDataBaseEntity(token)
            Locale.setDefault(Locale.US)
            assertEquals(date, AuthenticatorTokenSecureStorageMapper.mapFromDataBaseEntity(stored).deletionDate)
        } finally {
            Locale.setDefault(language)
        }
    }
}
