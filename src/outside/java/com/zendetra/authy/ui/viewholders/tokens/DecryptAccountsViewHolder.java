/*
 * Unlocks stored tokens with a backup password. A click validates the typed password, starts
 * decryption in TokensCollection and waits for a DecryptionResultEvent on the Otto bus. On success
 * the password is saved as the backup password and backups are enabled; on failure the field is
 * cleared and a wrong password is reported. Both outcomes restore the progress indicator and the
 * button. init must be called to register with the bus before a result can arrive, and finish
 * unregisters it; the Listener given to the constructor receives all user-visible feedback.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.tokens.DecryptionResultEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.PasswordValidator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DecryptAccountsViewHolder extends ViewHolder {
    public static final int LAYOUT = R.layout.view_unlock_tokens;

    @BindView(R.id.txtPassword) TextView txtPassword;
    @BindView(R.id.btnDecryptAccounts) Button btnDecryptAccounts;
    @BindView(R.id.viewUnlockTokensRoot) View root;

    @Inject BackupManager backupManager;
    @Inject Bus bus;
    @Inject TokensCollection tokensCollection;

    private Listener listener;
    /**
     * Set only while a decryption started here is pending; a result that arrives while this is
     * null is ignored apart from re-enabling the controls.
     */
    private String pendingPassword;

    public DecryptAccountsViewHolder(Context context, Listener listener) {
        super(context);
        Authy.inject(context, this);
        this.listener = listener;
    }

    @Override
    public void init() {
        bus.register(this);
    }

    @Override
    public void finish() {
        bus.unregister(this);
    }

    @OnClick(R.id.btnDecryptAccounts)
    public void onDecryptToken() {
        listener.showProgressBar(true);
        // The button stays disabled until a result arrives or the local check fails, so a second
        // decryption cannot be started from this button meanwhile.
        btnDecryptAccounts.setEnabled(false);
        // The text is used as typed, without trimming, so surrounding spaces become part of the
        // password.
        if (PasswordValidator.isBackupsPasswordValid(getPassword())) {
            pendingPassword = getPassword();
            tokensCollection.decryptTokens(pendingPassword);
        } else {
            reEnableFields();
            listener.showPasswordIncorrect();
        }
    }

    @Subscribe
    public void onDecryptionResult(DecryptionResultEvent event) {
        reEnableFields();
        // The password sent for decryption is what gets saved as the backup password.
        String password = pendingPassword;
        pendingPassword = null;
        // No decryption from this holder is pending, because none was started or its result was
        // already handled, so the event changes nothing beyond the controls re-enabled above.
        if (password == null) {
            return;
        }
        if (event.isDecryptionSuccessful()) {
            backupManager.setPassword(password);
            backupManager.setEnabled(true);
            listener.showDecryptionFinished();
        } else {
            // The rejected password is cleared so the user types it again.
            txtPassword.setText("");
            listener.showPasswordIncorrect();
        }
    }

    public void setVisible(boolean isVisible) {
        // GONE removes the view from the layout instead of only hiding it, so it takes no space.
        root.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private String getPassword() {
        return txtPassword.getText().toString();
    }

    private void reEnableFields() {
        btnDecryptAccounts.setEnabled(true);
        listener.showProgressBar(false);
    }

    public TokensCollection getTokensCollection() {
        return tokensCollection;
    }

    public interface Listener {
        void showDecryptionFinished();
        void showPasswordIncorrect();
        void showProgressBar(boolean isVisible);
    }
}
