/*
 * Lets the user rename an existing authenticator token, pick a different logo for it, or mark it
 * for deletion and restore it. Each time the screen resumes, the token is looked up again by the
 * local id in the launching intent, and the screen closes if none comes back. While resumed, the
 * activity listens on the event bus, and each token change rebuilds the options menu and refreshes
 * the views from the shared token field. A picked logo is held in currentAccountType and is
 * written to the token only when Save passes the name check; the collection is then saved,
 * notified and uploaded.
 */
package com.zendetra.authy.activities.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.KeyboardHelper;
import com.zendetra.authy.util.TimeUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Date;

import javax.inject.Inject;

public class ModifyAuthenticatorTokenActivity extends BaseActivity implements DialogDeleteToken.OnDialogClicked {
    /**
     * Intent extra that carries the token's local id; the static getIntent writes it and getToken
     * reads it.
     */
    public static final String EXTRA_TOKEN_LOCAL_ID = "extras.token_local_id";

    @BindView(R.id.txtTokenName) EditText txtTokenName;

    @BindView(R.id.detected_account_header) View detectedAccountHeader;
    @BindView(R.id.undetected_account_header) View undetectedAccountHeader;
    @BindView(R.id.account_logo) ImageView imageViewLogo;
    @BindView(R.id.txtDeletionDate) TextView txtDeletionDate;
    @BindView(R.id.btnSaveToken) TextView btnSaveToken;

    @Inject Bus bus;
    @Inject TokensCollection tokensCollection;
    @Inject AuthyAssetsManager assetsManager;
    @Inject AnalyticsController analyticsController;

    /**
     * Built in onCreate with this activity as both the context and the click callback, so
     * confirming a deletion calls back into onDelete.
     */
    DialogDeleteToken dialogDeleteToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_authenticator_token);
        // Fills the injected fields and then binds the view fields and click handlers to the
        // layout just set; both must be done before onResume or any handler uses them.
        Authy.inject(this);
        ButterKnife.bind(this);

        dialogDeleteToken = new DialogDeleteToken(this, this);
    }

    /**
     * Rebuilds the menu from the current token whenever the system prepares it; updateMenu needs a
     * non-null token, which onResume loads.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenu(token, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Remove asks for confirmation through the dialog first, while restore clears the deletion
        // mark at once; any other item goes to the base class.
        switch (id) {
            case R.id.remove:
                dialogDeleteToken.show(token);

                return true;

            case R.id.restore:
                onUndelete();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDelete(AuthenticatorToken token) {
        tokensCollection.markForDeletion(token, true);
    }

    @Override protected void onResume() {
        super.onResume();

        // Registered before the token is loaded, and unregistered in onPause, so onTokenModified
        // runs only while the screen is resumed.
        bus.register(this);

        // Re-read from the collection on every resume, so a token that can no longer be found
        // closes the screen instead of being shown.
        token = getToken();
        if (token == null) {
            finish();
        } else {
            updateUI(token);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onTokenModified(TokensModifiedEvent event) {
        // Invalidating makes the system call onPrepareOptionsMenu again, which swaps between the
        // remove and restore menus.
        supportInvalidateOptionsMenu();
        updateUI(token);
    }

    private void updateUI(AuthenticatorToken token) {
        setTitle(token.getName());
        updateTokenName(token);
        // A logo that was picked but not yet saved takes priority over the token's stored type, so
        // a refresh does not undo the user's choice.
        updateLogo(TextUtils.isEmpty(currentAccountType) ? token.getAccountType() : currentAccountType);
        updateDeletionMessage(token);
        updateButton(token);
    }

    /**
     * While the token is marked for deletion, Save is both disabled and hidden.
     */
    private void updateButton(AuthenticatorToken token) {
        btnSaveToken.setEnabled(!token.isMarkedForDeletion());
        btnSaveToken.setVisibility(token.isMarkedForDeletion() ? View.GONE : View.VISIBLE);
    }

    /**
     * Set after the first fill of the name field and never cleared, so it lasts for the life of
     * this activity instance.
     */
    private boolean nameShown;

    private void updateTokenName(AuthenticatorToken token) {
        // The name is filled in only once, so a later refresh keeps the user's unsaved edit.
        // Clearing and then appending leaves the cursor after the name.
        if (!nameShown) {
            txtTokenName.setText("");
            txtTokenName.append(token.getName());
            nameShown = true;
        }
        // Editing is locked while the token is marked for deletion and is re-evaluated on each
        // refresh.
        txtTokenName.setEnabled(!token.isMarkedForDeletion());
    }

    private void updateDeletionMessage(AuthenticatorToken token) {
        if (token.isMarkedForDeletion()) {
            txtDeletionDate.setVisibility(View.VISIBLE);

            // When the hour count is 0 the minute count is shown instead; for example, a count of
            // 0 hours with 45 minutes uses the minutes string with 45, while 3 hours uses the
            // hours string with 3.
            long hours = TimeUtils.hoursBetween(token.getDeletionDate(), new Date());

            if (hours == 0L) {
                long minutes = TimeUtils.minutesBetween(token.getDeletionDate(), new Date());

                txtDeletionDate.setText(getString(R.string.backups_list_menu_row_delete_date_minutes, minutes));
            } else {
                txtDeletionDate.setText(getString(R.string.backups_list_menu_row_delete_date_hours, hours));
            }
        } else {
            txtDeletionDate.setVisibility(View.GONE);
        }

    }

    private void updateMenu(AuthenticatorToken token, Menu menu) {
        if (menu == null || token == null) {
            throw new IllegalArgumentException("token (" + token + ") or menu (" + menu + ") is null");
        }

        // Cleared first so that only one of the two menus is present after repeated calls.
        menu.clear();
        if (token.isMarkedForDeletion()) {
            getMenuInflater().inflate(R.menu.restore_token, menu);
        } else {
            getMenuInflater().inflate(R.menu.remove_token, menu);
        }
    }

    public AuthenticatorToken getToken() {
        String id = getIntent().getStringExtra(EXTRA_TOKEN_LOCAL_ID);
        // The cast assumes that the entry stored under this id is an AuthenticatorToken.
        return (AuthenticatorToken) tokensCollection.findByLocalId(id);
    }

    /**
     * Loaded in onResume and shared by the menu, the click handlers and the event handler.
     */
    private AuthenticatorToken token;

    @OnClick(R.id.btnSaveToken)
    public void onSaveClicked() {
        KeyboardHelper.hideKeyboard(this);
        // Validation runs before any token field changes, so a name that is too short leaves the
        // token untouched.
        if (!areFieldsValid()) return;

        token.setName(txtTokenName.getText().toString());
        token.setNew(false);

        if (!TextUtils.isEmpty(currentAccountType)) {
            // The old type is read before changeAccountType overwrites it, so the analytics event
            // can report the previous logo.
            String oldType = token.getAccountType();
            changeAccountType(currentAccountType);

            AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_CHANGE_LOGO);
            event.setInfoFromToken(token);
            event.setPreviousLogo(oldType);
            analyticsController.sendAccountEvent(event);
        }

        // The token is marked changed, persisted, announced to listeners and uploaded in that
        // order; then the screen closes.
        token.setChanged();
        tokensCollection.save();
        tokensCollection.notifyChanges();
        tokensCollection.uploadAuthenticatorTokens();

        finish();
    }

    @OnClick({R.id.btnSelectLogo, R.id.btnWrongLogo})
    public void onSelectLogo() {
        // onActivityResult checks for this request code 0 before it accepts the chosen type.
        startActivityForResult(new Intent(this, SelectLogoActivity.class), 0);
    }

    /**
     * Stays null until a logo is picked, and is written to the token only in onSaveClicked.
     */
    private String currentAccountType;

    @OnClick({R.id.btnGmail, R.id.btnFacebook, R.id.btnOutlook})
    public void onLogoClicked(View v) {
        // The account type comes from the tapped button's tag.
        currentAccountType = v.getTag().toString();
        updateLogo(currentAccountType);
    }

    public void onUndelete() {
        tokensCollection.markForDeletion(token, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logo picked in SelectLogoActivity
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Reads the type stored under "extras.account_type"; a cancelled pick fails the result
            // check and leaves the current choice as it was.
            currentAccountType = data.getStringExtra("extras.account_type");
            updateLogo(currentAccountType);
        }
    }

    private void changeAccountType(String accountType) {
        token.setAccountType(accountType);
        token.refreshAssets();
    }

    public boolean areFieldsValid() {
        // Names shorter than 2 characters, including an empty one, are rejected with a warning
        // dialog; for example, "A" fails and "AB" passes.
        if (txtTokenName.getText().length() < 2) {
            DialogHelper.getSimpleDialog(
                    R.string.dialogs_title_warning,
                    R.string.account_name_activity_validation_name_too_short,
                    this).show();
            return false;
        }
        return true;
    }

    private void updateLogo(String accountType) {
        imageViewLogo.setImageBitmap(GoogleAuthApp.getAltLogoImageFor(assetsManager, accountType));
        // Showing any logo switches to the detected header and hides the undetected one.
        detectedAccountHeader.setVisibility(View.VISIBLE);
        undetectedAccountHeader.setVisibility(View.GONE);
    }

    /**
     * Builds the intent that opens this screen for the given token, keyed by its local id.
     */
    public static Intent getIntent(Context context, AuthenticatorToken token) {
        Intent i = new Intent(context, ModifyAuthenticatorTokenActivity.class);
        i.putExtra(EXTRA_TOKEN_LOCAL_ID, token.getLocalId());

        return i;
    }
}
