/*
 * Handles open_token push notifications by opening the tokens screen on the app and token type
 * named in the notification's extras, wrapped with those extras by the push-open helper.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;
import com.zendetra.authy.models.tokens.TokenType;

public class OpenTokenMatcher extends NotificationParser.TypeNotifMatcher {

    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_TOKEN_TYPE = "token_type";

    public OpenTokenMatcher(Context context) {
        super(context);
    }

    @Override
    public void performAction(Intent intent) {
        // getStringExtra returns null when the extra is absent, and appId is passed on unchanged.
        String appId = intent.getStringExtra(EXTRA_APP_ID);
        String tokenTypeString = intent.getStringExtra(EXTRA_TOKEN_TYPE);
        // TokenType.authy is given to parse as its fallback value.
        TokenType tokenType = TokenType.parse(tokenTypeString, TokenType.authy);

        Intent tokens = PushNotificationOpenEventHelper.wrapIntent(
                TokensActivity.getIntent(context, appId, tokenType, true, true),
                intent.getExtras()
        );

        // With NEW_TASK, the screen can start from a non-activity context. CLEAR_TOP finishes any
        // activities above an existing tokens screen in that task.
        tokens.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(tokens);
    }

    @Override
    public String getType() {
        return "open_token";
    }

}
