/*
 * Lists authenticator tokens as rows that show backup or pending-deletion status, with an icon and
 * name. The constructor gives DataAdapter the row layout, then has Dagger inject BackupManager and
 * TokensCollection. Each row's holder uses those injected fields when it updates and when it is
 * clicked. A click opens the decrypt screen if any tokens are still encrypted, and the token
 * editor otherwise.
 */
package com.zendetra.authy.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.authenticator.DecryptAccountsActivity;
import com.zendetra.authy.activities.authenticator.ModifyAuthenticatorTokenActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.TimeUtils;

import java.util.Date;

import javax.inject.Inject;

public class AuthenticatorBackupsAdapter extends DataAdapter<AuthenticatorToken> {

    @Inject
    BackupManager backupManager;
    @Inject
    TokensCollection tokensCollection;

    public AuthenticatorBackupsAdapter(Activity activity) {
        super(activity, R.layout.row_token_account);
        // Injection runs after the superclass constructor, so backupManager and tokensCollection
        // are null until this line and must not be used earlier.
        Authy.inject(activity, this);
    }

    @Override
    public AdapterViewHolder<AuthenticatorToken> getViewHolder(AuthenticatorToken model, int pos, View view) {
        // A new holder is built for every call; the model and position are used later, in update.
        return new AuthenticatorBackupAdapterViewHolder(view,getContext());
    }

    class AuthenticatorBackupAdapterViewHolder implements AdapterViewHolder<AuthenticatorToken> {
        private Context context;
        private AuthenticatorToken authenticatorToken;

        @InjectView(R.id.horizontal_text_state) TextView horizontalTxtState;
        @InjectView(R.id.backup_item_row_app_name) TextView txtAppName;
        @InjectView(R.id.backup_item_row_icon) ImageView imgIcon;


        public AuthenticatorBackupAdapterViewHolder(View view, Context context) {
            this.context = context;
            // Fills the annotated view fields through the generated view injector, so the row
            // layout must contain all three ids.
            ButterKnife.inject(this,view);
        }

        @Override
        public void update(final AuthenticatorToken authenticatorToken, int pos) {
            // Kept so onClickRow knows which token to open.
            this.authenticatorToken=authenticatorToken;
            // Pending deletion takes priority over backup status.
            if(authenticatorToken.isMarkedForDeletion()) {
                long hourDiff = TimeUtils.hoursBetween(authenticatorToken.getDeletionDate(),new Date());
                // When hoursBetween reports 0, the minutes difference fills the minutes string
                // instead, so a short wait never shows as "0 hours".
                if(hourDiff == 0) {
                    long minutesDiff = TimeUtils.minutesBetween(authenticatorToken.getDeletionDate(),new Date());
                    horizontalTxtState.setText(context.getString(R.string.backups_list_menu_row_delete_date_minutes,minutesDiff));
                } else {
                    horizontalTxtState.setText(context.getString(R.string.backups_list_menu_row_delete_date_hours, hourDiff));
                }
            }
            else if(backupManager.isEnabled() || authenticatorToken.isUploaded()) {
                if(authenticatorToken.isUploaded()) {
                    horizontalTxtState.setText(context.getString(R.string.backups_list_menu_row_backed_up));
                } else {
                    horizontalTxtState.setText(R.string.backups_list_menu_row_backing_up);
                }
            }  else {
                horizontalTxtState.setText(R.string.backups_list_menu_row_not_backed);
            }
            String tokenName = authenticatorToken.getName();
            txtAppName.setText(tokenName);
            imgIcon.setImageBitmap(authenticatorToken.getAssetData().getMenuImage(context));
        }

        @OnClick(R.id.containerBackupRow) public void onClickRow() {
            // While any tokens are encrypted, the click opens the decrypt screen instead of
            // editing this row's token.
            if(tokensCollection.hasEncrypted()) {
                Intent intent = DecryptAccountsActivity.getIntent(context);
                context.startActivity(intent);
            } else {
                Intent intent = ModifyAuthenticatorTokenActivity.getIntent(context,authenticatorToken);
                context.startActivity(intent);
            }
        }
    }
}
