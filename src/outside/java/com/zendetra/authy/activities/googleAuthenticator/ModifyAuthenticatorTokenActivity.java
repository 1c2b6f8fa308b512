/*
 * Screen for renaming an authenticator token and changing its account type and logo. On the first
 * resume, the token is looked up by the local id in the launching intent and kept in a field. Name
 * edits stay in the text field until save. Account-type changes from the provider buttons or the
 * logo picker are applied to the token at once. Saving writes the name, persists the collection,
 * notifies listeners, uploads the authenticator tokens and closes the screen.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.AssetsManager;

import javax.inject.Inject;

public class ModifyAuthenticatorTokenActivity extends BaseActivity {

    /**
     * Key under which getIntent stores the token's local id and getToken reads it back.
     */
    public final static String EXTRA_TOKEN_LOCAL_ID = "extras.token_local_id";

    @InjectView(R.id.txtTokenName)
    EditText txtTokenName;

    @InjectView(R.id.detected_account_header)
    View detectedAccountHeader;

    @InjectView(R.id.undetected_account_header)
    View undetectedAccountHeader;

    @InjectView(R.id.account_logo)
    ImageView imageViewLogo;

    @Inject
    TokensCollection tokensCollection;

    @Inject
    AssetsManager assetsManager;

    private AuthenticatorToken token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_authenticator_token);
        Authy.inject(this);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the collection on the first resume only, and the name field is set from it then.
        if (token == null) {
            token = getToken();
            txtTokenName.setText(token.getName());
        }
        // Runs on every resume, so a type chosen in the picker is shown after returning to this
        // screen.
        updateLogo(token.getAccountType());
    }

    public AuthenticatorToken getToken() {
        String localId = getIntent().getStringExtra(EXTRA_TOKEN_LOCAL_ID);
        // The found token is cast to AuthenticatorToken, so the id in the intent must belong to a
        // token of that type.
        AuthenticatorToken authenticatorToken = (AuthenticatorToken) tokensCollection.findByLocalId(localId);
        return authenticatorToken;
    }

    @OnClick(R.id.btnSaveToken)
    public void onSaveClicked() {
        token.setName(txtTokenName.getText().toString());
        // The token is renamed and flagged before save, notifyChanges and the upload run, so all
        // three see the new name and flags.
        token.setNew(false);
        token.setChanged();
        tokensCollection.save();
        tokensCollection.notifyChanges();
        tokensCollection.uploadAuthenticatorTokens();
        finish();
    }

    @OnClick({R.id.btnSelectLogo, R.id.btnWrongLogo})
    public void onSelectLogo() {
        Intent intent = new Intent(this, SelectLogoActivity.class);
        startActivityForResult(intent, 0);
    }

    @OnClick({R.id.btnGmail, R.id.btnFacebook, R.id.btnOutlook})
    public void onLogoClicked(View view) {
        // The button's tag text is used as the account type, so each provider button must have a
        // tag set.
        String accountType = view.getTag().toString();
        token.setAccountType(accountType);
        token.refreshAssets();
        updateLogo(token.getAccountType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onSelectLogo uses. A cancelled picker fails the RESULT_OK
        // check and leaves the token unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The picker returns the chosen type under this extra key.
            String accountType = data.getStringExtra("extras.account_type");
            token.setAccountType(accountType);
            token.refreshAssets();
            updateLogo(token.getAccountType());
        }
    }

    private void updateLogo(String accountType) {
        imageViewLogo.setImageBitmap(GoogleAuthApp.getAltLogoImageFor(assetsManager, accountType));
        // Every call shows the detected header and hides the undetected one, whatever the account
        // type.
        detectedAccountHeader.setVisibility(View.VISIBLE);
        undetectedAccountHeader.setVisibility(View.GONE);
    }

    public static Intent getIntent(Context context, AuthenticatorToken token) {
        Intent intent = new Intent(context, ModifyAuthenticatorTokenActivity.class);
        intent.putExtra(EXTRA_TOKEN_LOCAL_ID, token.getLocalId());
        return intent;
    }
}
