/*
 * Builds the intents that move the user between screens: adding or editing an authenticator
 * account, the token list, and settings. The add-account and edit-account flows need to know
 * whether any stored token is encrypted, so they launch a coroutine on the context's lifecycle
 * scope, read all tokens from the storage coordinator, and then route either through the decrypt
 * screen or straight to the scan or edit screen. Because that work is asynchronous, the result is
 * handed back through `GetIntentListener.onIntentCreated` rather than returned. Every other method
 * builds its intent synchronously and returns it, needing no storage access.
 */
package com.zendetra.authy.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.presentation.token.ui.NewTokensActivity
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.view.ScanActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class IntentHelper @Inject constructor(
    @StorageCoordinatorQualifier private val storageCoordinator: TokensCollectionAdapter
) {

    @JvmOverloads
    fun getAddAccountIntent(context: Context, data: Uri? = null, listener: GetIntentListener) {
        (context as LifecycleOwner).lifecycleScope.launch {
            val tokens = storageCoordinator.getAuthenticatorTokens()
            // One encrypted token is enough to force the decrypt step first. An empty token list
            // yields false, so a user with no accounts goes straight to scanning.
            val hasEncryptedTokens = tokens.any { it.isEncrypted() }
            val intent = if (hasEncryptedTokens) {
                // `data` is passed to whichever screen is chosen, so an incoming URI is not
                // dropped when decryption comes first.
                DecryptAccountsActivity.getIntentToAddAccount(context, data)
            } else {
                ScanActivity.getIntent(context, data)
            }
            listener.onIntentCreated(intent)
        }
    }

    fun getEditAccountIntent(
        context: Context,
        token: AuthenticatorToken,
        listener: GetIntentListener
    ) {
        (context as LifecycleOwner).lifecycleScope.launch {
            val tokens = storageCoordinator.getAuthenticatorTokens()
            val hasEncryptedTokens = tokens.any { it.isEncrypted() }
            val intent = if (hasEncryptedTokens) {
                // The decrypt route receives the whole token, while the direct edit route only
                // needs its `localId`.
                DecryptAccountsActivity.getIntentToEditAccount(context, token)
            } else {
                EditAuthenticatorActivity.getIntent(
                    context,
                    token.localId
                )
            }
            listener.onIntentCreated(intent)
        }
    }

    /**
     * Same as `getCreateAuthenticatorTokenActivity`, with the last two parameters in a different
     * order. It returns null when `context` is null.
     */
    fun getAddAccountIntent(
        context: Context?, fromIntent: Boolean,
        otpAuthPayload: OtpAuthPayload
    ) = getCreateAuthenticatorTokenActivity(
        context, otpAuthPayload, fromIntent
    )

    fun getCreateAuthenticatorTokenActivity(
        context: Context?, otpAuthPayload: OtpAuthPayload,
        fromIntent: Boolean
    ) = context?.let {
        // Only the secret, name, issuer and digit count are copied from the scanned payload, along
        // with whether the flow began from an incoming intent.
        AddAuthenticatorActivity.getIntent(
            it,
            otpAuthPayload.secretKey,
            otpAuthPayload.name,
            otpAuthPayload.issuer,
            otpAuthPayload.digits,
            fromIntent
        )
    }

    /**
     * Delegates with `newTask` false, so the result is a bare intent with no extras.
     */
    fun getTokensActivityIntent(context: Context): Intent {
        return getTokensActivityIntent(
            context,
            null,
            null,
            false,
            false,
            null
        )
    }

    fun getTokensActivityIntent(context: Context, newTask: Boolean): Intent {
        return getTokensActivityIntent(
            context,
            null,
            null,
            false,
            newTask,
            null
        )
    }

    /**
     * The launcher flag is the only extra; it lets the token screen tell a launcher start apart
     * from in-app navigation.
     */
    fun getTokensActivityIntentForAppLaunch(context: Context): Intent {
        return Intent(context, NewTokensActivity::class.java).apply {
            putExtra("is_opened_from_launcher", true)
        }
    }

    fun getSettingActivityIntent(context: Context): Intent {
        return Intent(context, SettingsActivity::class.java)
    }

    /**
     * Only `newTask` decides the shape of the result. When it is false, `appId`, `tokenType`,
     * `showNew` and `appName` are ignored and a bare intent is returned. When it is true, all of
     * them are forwarded to `NewTokensActivity.getIntent`.
     */
    fun getTokensActivityIntent(
        context: Context,
        appId: String?,
        tokenType: TokenType?,
        showNew: Boolean,
        newTask: Boolean,
        appName: String?
    ): Intent =
        if (newTask.not()) {
            Intent(context, NewTokensActivity::class.java)
        } else {
            NewTokensActivity.getIntent(
                context,
                false,
                newTask,
                showNew,
                appId,
                appName,
                tokenType
            )
        }

    /**
     * Like `getTokensActivityIntentForAppLaunch`, but it also carries how many tokens were
     * restored, for example 3 after a restore.
     */
    fun getIntentForAppLaunch(context: Context?, restoredTokensCount: Int): Intent =
        Intent(context, NewTokensActivity::class.java).apply {
            putExtra("is_opened_from_launcher", true)
            putExtra("restored_tokens_count", restoredTokensCount)
        }
}
