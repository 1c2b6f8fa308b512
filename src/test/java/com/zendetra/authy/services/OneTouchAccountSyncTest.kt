package com.zendetra.authy.services

import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.start.RegisteredUser
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The OneTouch accounts (DBFlow rows) that the app's token sync saves, reads back, and deletes when an app goes away on the server.
@RunWith(RobolectricTestRunner::class)
class OneTouchAccountSyncTest : StandInTest() {
    @Test
    fun appDeletedOnTheServerLosesOnlyItsOneTouchAccount() {
        val user = registered(server, "5550131")
        val bank = server.admin("/admin/users/${user.authyId}/apps", "name=Bank").jsonValue("id")
        val shop = server.admin("/admin/users/${user.authyId}/apps", "name=Shop").jsonValue("id")
        // The sync runs on another thread while the main looper is idled, and collect() drains the
        // flow, so the sync has finished before the accounts are read.
        val sync = { RegisteredUser.onMainLooper { runBlocking { graph<SyncAuthyTokenUseCase>().syncAuthyTokens().collect() } } }
        val accounts = { graph<OneTouchAccountCollection>().list.map { it.appId.id }.sorted() }
        sync()
        assertEquals(listOf(bank, shop).sorted(), accounts())

        server.admin("/admin/users/${user.authyId}/apps/$bank/delete")
        sync()
        assertEquals(listOf(shop), accounts())
    }
}
