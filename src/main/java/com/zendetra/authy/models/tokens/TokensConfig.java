/*
 * Declares how authenticator account configuration is read and saved, along with its version and
 * copy icons, and how a token's name and URL are mapped to an account type.
 */
package com.zendetra.authy.models.tokens;

import android.graphics.Bitmap;

import com.zendetra.authy.models.data.AuthenticatorAssetAccount;

import java.util.List;

public interface TokensConfig {

    /**
     * Fallback account type; TokensConfigOld.resolveTokenType returns it when no entry matches.
     */
    String DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE = "authenticator";

    List<AuthenticatorAssetAccount> getAccounts();

    AuthenticatorAssetAccount getAccount(String name);

    Bitmap getCopyIcon(String defaultAccountType);

    String getAccountType(String tokenName, String tokenUrl);

    int getVersion();

    void save(List<AuthenticatorAssetAccount> accounts);

    void setVersion(int updatedVersion);

}
