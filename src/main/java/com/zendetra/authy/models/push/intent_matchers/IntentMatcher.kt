/*
 * Builds the Intent that opens when a push notification is tapped, choosing a target screen by the
 * bundle's "type" string. Each branch creates an intent for the settings devices tab, a tokens
 * screen, or a default notification screen. Most branches then pass that intent, with the original
 * bundle, to PushNotificationOpenEventHelper.wrapIntent. The boolean extra new_tokens_list chooses
 * the extras given to NewTokensActivity (the older TokensActivity is no longer built).
 */
package com.zendetra.authy.models.push.intent_matchers

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity
import com.zendetra.authy.presentation.token.ui.NewTokensActivity

object IntentMatcher {
    /**
     * A missing or unrecognised type falls through to defaultIntent, which opens the tokens
     * screen.
     */
    fun getIntentForNotification(context: Context, bundle: Bundle): Intent = when (bundle.getString("type")) {
        "show_devices" -> {
            showDeviceIntent(context, bundle)
        }
        "change_phone" -> {
            changePhoneIntent(context, bundle)
        }
        "open_token" -> {
            openTokenIntent(context, bundle)
        }
        "add_device" -> {
            addDeviceIntent(context, bundle)
        }
        else -> defaultIntent(context, bundle)
    }

    private fun addDeviceIntent(context: Context, bundle: Bundle): Intent {
        return Intent(context, NotificationTargetDefaultActivity::class.java).apply {
            PushNotificationOpenEventHelper.wrapIntent(this, bundle)
        }
    }

    private fun showDeviceIntent(context: Context, bundle: Bundle): Intent {
        return SettingsActivity.getIntent(context, SettingsActivity.TabToShow.devices).apply {
            PushNotificationOpenEventHelper.wrapIntent(this, bundle)
            // NEW_TASK is required by Android when an activity is started from a context that is
            // not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private fun changePhoneIntent(context: Context, bundle: Bundle): Intent {
        return createTokensActivityTask(context, bundle).apply {
            PushNotificationOpenEventHelper.wrapIntent(this, bundle)
        }
    }

    private fun openTokenIntent(context: Context, bundle: Bundle): Intent {
        // Both values are null when their keys are absent, and TokenType.parse receives
        // TokenType.authy as its fallback.
        val appId = bundle.getString(EXTRA_APP_ID)
        val tokenType = bundle.getString(EXTRA_TOKEN_TYPE)
        // getBoolean returns false when the key is absent, so a bundle without it opens
        // the else branch.
        return if (bundle.getBoolean(EXTRA_NEW_TOKENS_LIST)) {
            NewTokensActivity.getIntent(
                context = context,
                isNewTask = true,
                newTokenId = appId,
                newTokenType = TokenType.parse(tokenType, TokenType.authy)
            )
        } else {
            // Only this branch is wrapped and flagged; CLEAR_TOP brings an existing NewTokensActivity
            // forward by finishing the activities above it.
            NewTokensActivity.getIntent(
                context = context,
                isNewTask = true,
                isNewToken = true,
                newTokenId = appId,
                newTokenType = TokenType.parse(tokenType, TokenType.authy)
            ).apply {
                PushNotificationOpenEventHelper.wrapIntent(this, bundle)
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }

    private fun defaultIntent(context: Context, bundle: Bundle): Intent {
        return createTokensActivityTask(context, bundle).apply {
            PushNotificationOpenEventHelper.wrapIntent(this, bundle)
        }
    }

    private fun createTokensActivityTask(context: Context, bundle: Bundle): Intent {
        // Used by both change_phone and the default case, so both of them land on the same tokens
        // screen.
        return if (bundle.getBoolean(EXTRA_NEW_TOKENS_LIST)) {
            NewTokensActivity.getIntent(
                context = context,
                isNewTask = true
            )
        } else {
            NewTokensActivity.getIntent(context = context, isNewTask = true)
        }
    }
}

private const val EXTRA_APP_ID = "app_id"
private const val EXTRA_TOKEN_TYPE = "token_type"
/**
 * Public, unlike the two keys above, and read with getBoolean in both tokens branches.
 */
const val EXTRA_NEW_TOKENS_LIST = "new_tokens_list"
