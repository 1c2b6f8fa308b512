/*
 * Builds AuthyToken sync models from two sources, a stored AuthyTokenDataObject or an AuthyApp,
 * using the Context given at construction for every token built. Both paths leave the deletion
 * date null.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.models.data.AuthyTokenDataObject;
import com.zendetra.authy.models.data.sync.AuthyToken;

public class AuthyTokensFactory {
    private Context context;

    public AuthyTokensFactory(Context context) {
        this.context = context;
    }

    /**
     * The data object itself serves as the asset data, and the numeric token id becomes the string
     * id. The token is never flagged as new, and its serial id, member-since date, public key
     * status and transactional OTP all come from the stored object.
     */
    public AuthyToken create(AuthyTokenDataObject token) {
        AuthyToken authyToken = new AuthyToken.Builder()
                .setContext(context)
                .setDeletionDate(null)
                .setNew(false)
                .setId("" + token.getTokenId())
                .setAssetData(token)
                .setName(token.getName())
                .setSecretKey(token.getSecretSeed())
                .setVersion(token.getVersion())
                .setAppId(token.getAppId())
                .setSerialId(token.getSerialId())
                .setDigits(token.getDigits())
                .setMemberSince(token.getMemberSince())
                .setPublicKeyStatus(token.getPublicKeyStatus())
                .setTransactionalOtp(token.getTransactionalOtp())
                .build();
        return authyToken;
    }

    public AuthyToken create(AuthyApp app) {
        // Unlike the data-object path, the asset data is derived from the app and the new flag
        // comes from the app. The serial id is fixed at -1, and no member-since date, public key
        // status or transactional OTP is set.
        AuthyAssetData assetData = AuthyAssetData.fromAuthyApp(context, app);
        AuthyToken.AppId appId = new AuthyToken.AppId(app.getId());
        AuthyToken authyToken = new AuthyToken.Builder()
                .setContext(context)
                .setDeletionDate(null)
                .setNew(app.isNew())
                .setId(app.getUniqueId() + "")
                .setAssetData(assetData)
                .setName(app.getName())
                .setSecretKey(app.getSecretKey())
                .setVersion(app.getVersion())
                .setAppId(appId)
                .setSerialId(-1L)
                .setDigits(app.getDigits())
                .build();
        return authyToken;
    }
}
