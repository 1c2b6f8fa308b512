/*
 * Shows the authenticator tokens on the backups screen, one row per token with its name, icon,
 * backup state and either a delete or an undelete button. On construction the adapter is injected
 * and builds two alert dialogs, then hands each row to an AuthenticatorBackupViewHolder. The
 * holder keeps the token last given to update. Its click handlers act on that token through
 * TokensCollection: they mark or unmark it for deletion, delete encrypted tokens after
 * confirmation, or open the edit or decrypt screen.
 */
package com.zendetra.authy.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.googleAuthenticator.DecryptAccountsActivity;
import com.zendetra.authy.activities.googleAuthenticator.ModifyAuthenticatorTokenActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.ui.textviews.FontFitTextView;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.FontHelper;

import javax.inject.Inject;

public class AuthenticatorBackupsAdapter extends DataAdapter<AuthenticatorToken> {
    @Inject BackupManager backupManager;
    @Inject TokensCollection tokensCollection;
    /**
     * Built once per adapter and shown by every row's holder, so all rows share these two dialog
     * objects.
     */
    AlertDialog dialogDeleteSuccess;
    AlertDialog dialogConfirmDeletion;


    public AuthenticatorBackupsAdapter(Activity context) {
        super(context, R.layout.backup_list_menu_row);
        // Must run before any holder reads backupManager or tokensCollection.
        Authy.inject(context, this);
        dialogDeleteSuccess = DialogHelper.getSimpleDialog(
                R.string.dialogs_title_warning,
                R.string.delete_account_dialog_success,
                context
        );

        dialogConfirmDeletion = DialogHelper.getSimpleDialog(
                R.string.dialogs_title_warning,
                R.string.delete_account_dialog_confirm,
                context
        );

    }

    @Override
    public ViewHolder<AuthenticatorToken> getViewHolder(AuthenticatorToken model, int pos, View view) {
        // Builds a new holder for the given view. model and pos go unused, because the token
        // arrives later through update.
        return new AuthenticatorBackupViewHolder(view, getContext());
    }

    class AuthenticatorBackupViewHolder implements ViewHolder<AuthenticatorToken> {
        @InjectView(R.id.backup_item_row_app_name) FontFitTextView txtAppName;
        @InjectView(R.id.vertical_text_state) TextView txtState;
        @InjectView(R.id.backup_item_row_icon) ImageView imgIcon;
        @InjectView(R.id.btnDelete) Button btnDelete;
        @InjectView(R.id.btnUndelete) Button btnUndelete;

        /**
         * Set in update and read by every click handler, so a click acts on the token the row was
         * last bound to.
         */
        private AuthenticatorToken authenticatorToken;
        private Context context;
        private View view;

        public AuthenticatorBackupViewHolder(View view, Context context) {
            this.context = context;
            this.view = view;
            ButterKnife.inject(this, view);
            view.setEnabled(true);
            view.setClickable(true);

            txtAppName.setMinFontSize(11);
            FontHelper.setFont(FontHelper.Font.MONTSERRAT, txtAppName, context.getAssets());
        }

        @Override
        public void update(AuthenticatorToken authenticatorToken, int pos) {
            this.authenticatorToken = authenticatorToken;
            Resources res = context.getResources();

            // Update the delete/undelete buttons
            if(authenticatorToken.isMarkedForDeletion()) {
                btnDelete.setVisibility(View.GONE);
                btnUndelete.setVisibility(View.VISIBLE);
                btnUndelete.setTag(authenticatorToken);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
                btnUndelete.setVisibility(View.GONE);
                btnDelete.setTag(authenticatorToken);
            }

            // Update the state
            if(!backupManager.isEnabled()
                && (!authenticatorToken.isUploaded() || authenticatorToken.isMarkForReupload())) {
                // Red means backups are off and the token is either not uploaded or marked for
                // reupload.
                txtState.setBackgroundColor(res.getColor(R.color.backup_red));
                txtState.setText(R.string.backups_list_menu_row_not_backed);
            } else if(authenticatorToken.isUploaded() && !authenticatorToken.isMarkForReupload()) {
                // Green means uploaded and not marked for reupload, whether backups are on or off.
                // Only this label gets the two leading spaces.
                txtState.setBackgroundColor(res.getColor(R.color.backup_green));
                txtState.setText("  " + context.getString(R.string.backups_list_menu_row_backed_up));
            } else {
                // Gray remains for backups on with a token not uploaded or marked for reupload.
                // For example, enabled=true and uploaded=false fail both tests above.
                txtState.setBackgroundColor(res.getColor(R.color.backup_gray));
                txtState.setText(R.string.backups_list_menu_row_backing_up);
            }

            // Update name
            String tokenName = authenticatorToken.getName();
            // Names of 35 or more characters are cut to their first 30 plus "...", so 40
            // characters become 33. A 34-character name is kept whole.
            int length = tokenName.length();
            if(length >= 35) {
                tokenName = tokenName.substring(0, Math.min(30, length)) + "...";
            }
            txtAppName.setText(tokenName);

            // Update the icon
            imgIcon.setImageBitmap(authenticatorToken.getAssetData().getMenuImage(context));

            view.setEnabled(true);
            view.setClickable(true);
        }

        @OnClick(R.id.btnDelete)
        public void onDelete() {
            // Encrypted tokens are deleted outright after confirmation. Other tokens are only
            // marked for deletion and can still be restored through onUndelete.
            if(authenticatorToken.isEncrypted()) {
                // The buttons are set again on every click because all rows share this dialog, so
                // OK deletes the token of the row clicked last.
                dialogConfirmDeletion.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tokensCollection.deleteExpiredToken(authenticatorToken);
                    }
                });
                dialogConfirmDeletion.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.dialogs_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogConfirmDeletion.show();
            }else{
                dialogDeleteSuccess.show();
                tokensCollection.markForDeletion(authenticatorToken, true);
            }
        }

        @OnClick(R.id.btnUndelete)
        public void onUndelete() {
            tokensCollection.markForDeletion(authenticatorToken, false);
        }

        @OnClick(R.id.containerBackupRow)
        public void onClickRow() {
            // Tests the whole collection, not this row. While hasEncrypted() is true, a tap on any
            // row opens the decrypt screen and the row's token is not passed.
            if(tokensCollection.hasEncrypted()) {
                Intent intent = DecryptAccountsActivity.getIntent(context);
                context.startActivity(intent);
            } else {
                Intent intent = ModifyAuthenticatorTokenActivity.getIntent(context, authenticatorToken);
                context.startActivity(intent);
            }
        }
    }
}
