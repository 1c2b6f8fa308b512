/*
 * Startup screen that fills its lateinit dependencies from the app's DI component and colors its
 * edge-to-edge system bars with the splash color. It then passes the lock manager, token
 * collection, user id provider and intent helper to a LoadingTask and starts it.
 */
package com.zendetra.authy.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zendetra.authy.Authy
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.tasks.LoadingTask
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.IntentHelper

import javax.inject.Inject

class InitializationActivity: AppCompatActivity() {

    @Inject
    lateinit var lockManager: LockManager

    @Inject
    lateinit var tokensCollection: TokensCollection

    @Inject
    lateinit var userIdProvider: UserIdProvider

    @Inject
    lateinit var intentHelper: IntentHelper

    companion object {
        fun getIntent(context: Context) = Intent(context, InitializationActivity::class.java)

        /**
         * Same intent, plus the restored token count stored under EXTRA_RESTORED_TOKENS_COUNT.
         */
        fun getIntent(context: Context, restoredTokensCount: Int) = getIntent(context).apply {
            putExtra(EXTRA_RESTORED_TOKENS_COUNT, restoredTokensCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the LoadingTask below reads the lateinit fields, or accessing them
        // throws.
        Authy.getDiComponent(this).inject(this)

        supportEdgeToEdge(getColor(com.zendetra.authy.R.color.splash))

        LoadingTask(this, tokensCollection, userIdProvider, lockManager, intentHelper).execute()
    }
}
