/*
 * Adds four authenticator tokens to the app's TokensCollection: one plain, one without a decrypted
 * seed, one hidden and one deleted. It then checks which of them each filter and lookup returns.
 */
package com.zendetra.authy.models.tokens

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.services.graph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's token collection (from its graph) and the filters that the account list, search and sync use.
@RunWith(RobolectricTestRunner::class)
class TokensCollectionFilterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Every token is built as uploaded with an encrypted secret, and a null seed leaves it not
     * decrypted.
     */
    private fun token(id: String, name: String, type: String, seed: String?) = AuthenticatorToken.Builder(context)
        .setId(id).setName(name).setAccountType(type).setDecryptedSeed(seed).setEncryptedSecret("enc-$id")
        .setUploadState(AuthenticatorToken.UploadState.uploaded).build()

    @Test
    fun visibleEncryptedAndLookupFiltersPickTheirTokens() {
        val tokens = graph<TokensCollection>()
        tokens.add(token("1", "GitHub", "github", "JBSWY3DPEHPK3PXP"), false)
        tokens.add(token("2", "Work mail", "google", null), false) // not decrypted with the backup password yet
        tokens.add(token("3", "Shop", "amazon", "JBSWY3DPEHPK3PXQ").apply { isHidden = true }, false)
        tokens.add(token("4", "Old", "dropbox", "JBSWY3DPEHPK3PXR").apply { setDeleted(true) }, false)
        fun ids(list: Collection<Token>) = list.map { it.id }

        // The hidden token 3 and the deleted token 4 are left out of the visible accounts.
        assertEquals(listOf("1", "2"), ids(tokens.visibleApps))
        assertEquals(listOf("2"), ids(tokens.visibleEncrypted))
        // Hidden and deleted tokens still count as decrypted; only token 2 lacks a seed.
        assertEquals(listOf("1", "3", "4"), ids(tokens.decrypted))
        assertEquals("1", tokens.firstSelectable().id)
        assertEquals("1", tokens.findByNameOrAccountType("github").id) // name, any case
        assertEquals("2", tokens.findByNameOrAccountType("GOOGLE").id) // else account type
        // A lookup that matches neither a name nor an account type gives null.
        assertEquals(null, tokens.findByNameOrAccountType("paypal"))
        // Hidden and deleted tokens are still held as authenticator tokens, and none of the four
        // is an Authy token.
        assertEquals(4, tokens.authenticatorTokens.size)
        assertEquals(0, tokens.authyTokens.size)
    }
}
