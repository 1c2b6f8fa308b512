/*
 * Turns incoming intents into calls on an IntentCallback. The action name picks the route, and the
 * extras decide which show-app overload runs and whether a backup password dialog appears.
 * getShowAppIntent builds intents that this class later routes to the account-type overload.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.util.IntentHelper;

public class IntentProcessor {
  private IntentCallback intentCallback;
  public static final String EXTRA_TOKEN_TYPE = "extras.token_type";
  public static final String EXTRA_NAME_OR_ACCOUNT_TYPE = "extras.name_or_account_type";
  public static final String EXTRA_APP_NAME = "extras.app_name";
  public static final String EXTRA_APP_ID = "extras.app_id";
  public static final String EXTRA_SHOW_NEW = "extras.show_new";
  public static final String EXTRA_SHOW_BACKUP_PASSWORD_DIALOG = "extras.show_backup_password_dialog";

  public IntentProcessor(IntentCallback intentCallback) {
    this.intentCallback = intentCallback;
  }

  /**
   * Ignores a null intent and any action that does not match an Action name.
   */
  public void processIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    Action action = Action.parse(intent.getAction());

    if (Action.none.equals(action)) {
      return;
    }

    if (Action.showLearnMore.equals(action)) {
      intentCallback.onShowLearnMore();
      return;
    }

    if (Action.showToken.equals(action)) {
      TokenType tokenType = (TokenType) intent.getSerializableExtra(EXTRA_TOKEN_TYPE);
      String appId = intent.getStringExtra(EXTRA_APP_ID);
      String accountType = intent.getStringExtra(EXTRA_NAME_OR_ACCOUNT_TYPE);

      // An account type extra takes priority over an app id, and showNew defaults to true. When
      // neither extra is set, no show-app callback runs, but the dialog check below still does.
      if (accountType != null) {
        intentCallback.onShowApp(accountType);
      } else if (appId != null) {
        boolean showNew = intent.getBooleanExtra(
            IntentProcessor.EXTRA_SHOW_NEW, true);
        intentCallback.onShowApp(appId, tokenType, showNew);
      }

      if (intent.getBooleanExtra(IntentProcessor.EXTRA_SHOW_BACKUP_PASSWORD_DIALOG, false)) {
        intentCallback.onShowBackupPasswordDialog();
        // The extra is removed after the dialog is requested, so processing the same intent again
        // does not show it twice.
        intent.removeExtra(IntentProcessor.EXTRA_SHOW_BACKUP_PASSWORD_DIALOG);
      }
    }
  }

  public static Intent getShowAppIntent(Context context,
                                        String accountType,
                                        IntentHelper intentHelper) {
    Intent intent = intentHelper.getTokensActivityIntent(context);
    intent.setAction(Action.showToken.toString());
    intent.putExtra(EXTRA_NAME_OR_ACCOUNT_TYPE, accountType);
    return intent;
  }

  public enum Action {
    showLearnMore,
    showToken,
    none;

    /**
     * valueOf is case-sensitive and throws for unknown names and for null; both cases map to none.
     * For example, showtoken yields none while showToken yields showToken.
     */
    public static Action parse(String action) {
      try {
        return valueOf(action);
      } catch (Exception e) {
        return Action.none;
      }
    }
  }

  public interface IntentCallback {
    void onShowApp(String appId, TokenType tokenType, boolean showNew);

    void onShowApp(String accountType);

    void onShowLearnMore();

    void onShowBackupPasswordDialog();
  }
}
