/*
 * Checks SortTokensUseCaseImpl ordering over a small Sorted type, with moved positions kept in
 * SharedPreferences through TokensPositionStorage.
 */
package com.zendetra.authy.domain.tokens

import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.models.tokens.TokensPositionStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Account ordering joined as the token list uses it: positions kept in the app's SharedPreferences.
@RunWith(RobolectricTestRunner::class)
class SortTokensTest {
    /**
     * The id is derived from the name, so a fresh item("github") matches the one in the list when
     * its position is stored.
     */
    private data class Account(override val name: String, override val isNew: Boolean = false) : Sorted {
        override val uniqueId get() = "id-$name"
    }
    private fun item(name: String, isNew: Boolean = false) = Account(name, isNew)

    @Test
    fun accountsSortByNameNewFirstThenKeepMovedPosition() {
        val sort = SortTokensUseCaseImpl(TokensPositionStorage(ApplicationProvider.getApplicationContext()))
        val items = listOf(item("github"), item("Amazon"), item("dropbox"), item("Zoom", isNew = true))
        // Zoom is marked new, so it comes before the rest even though it sorts last by name.
        assertEquals(listOf("Zoom", "Amazon", "dropbox", "github"), sort.sort(items).map { it.name })
        sort.storePosition(item("github"), 0) // the user drags github to the top
        // Moved to position 0, github still comes after the new account.
        assertEquals(listOf("Zoom", "github", "Amazon", "dropbox"), sort.sort(items).map { it.name })
    }
}
