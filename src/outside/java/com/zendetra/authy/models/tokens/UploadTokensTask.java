/*
 * Uploads each token to the server for one user on a background task, posting progress events on
 * the Otto bus and updating each token's upload state. The number of successful uploads goes to
 * the callback, and backup key enrollment runs once if any upload succeeded.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import java.util.List;

public class UploadTokensTask extends BackgroundTask<Integer> {
    private List<AuthenticatorToken> tokens;
    private AppsApi appsApi;
    private String userId;
    private Bus bus;
    private PasswordTimestampProvider passwordTimeStampProvider;
    private BackupKeyEnrollment backupKeyEnrollment;

    public UploadTokensTask(Bus bus, List<AuthenticatorToken> tokens, String userId, AppsApi appsApi, PasswordTimestampProvider passwordTimeStampProvider, BackupKeyEnrollment backupKeyEnrollment, DefaultCallback<Integer> callback) {
        super(callback);
        this.passwordTimeStampProvider = passwordTimeStampProvider;
        this.tokens = tokens;
        this.appsApi = appsApi;
        this.userId = userId;
        this.bus = bus;
        this.backupKeyEnrollment = backupKeyEnrollment;
    }

    @Override
    public Integer run() throws Exception {
        Log.i("TokensCollection", "Uploading Tokens");
        int uploadedTokens = 0;
        for(AuthenticatorToken token : this.tokens) {
            // The state and event are set before the request, so subscribers see the token as
            // uploading while the call is in flight.
            token.setUploading();
            this.bus.post(new TokenUploadingEvent(token));
            try {
                // The password timestamp is read from the provider once per token, not once per
                // run.
                ResponseTransformationKt.executeCall(this.appsApi.updateAuthenticatorToken(
                        this.userId,
                        token.getName(),
                        token.getId(),
                        token.getAccountType(),
                        token.getEncryptedSecret(),
                        token.getSalt(),
                        this.passwordTimeStampProvider.getPasswordTimestamp(),
                        token.getOriginalName(),
                        token.getDigits(),
                        token.getOriginalIssuer(),
                        token.getLogo()));
                token.setUploaded();
                uploadedTokens += 1;
                this.bus.post(new TokenUploadedEvent(token));
            }
            catch(Exception e) {
                token.setNotUploaded();
                this.bus.post(new TokenUploadingFailedEvent(token, e));
                Log.e(TokensCollection.class.getSimpleName(), "Exception while uploading tokens", e);
            }
        }
        // Example: with three tokens where the second fails, uploadedTokens ends at 2 and enroll()
        // runs. If all fail, or the list is empty, it stays 0 and enroll() is skipped.
        if(uploadedTokens > 0) {
            this.backupKeyEnrollment.enroll();
        }
        return uploadedTokens;
    }
}
