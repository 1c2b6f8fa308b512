/*
 * Builds one analytics event about an account (a token) by writing fields into the event DTO that
 * getEventDTO() returns. The constructor stamps the event name, message and severity level.
 * Callers then fill the app section through the setters, often through one of the setInfoFrom
 * overloads, which each map a different token model onto the same app fields. The
 * corrupted-account error is the one value this class writes to the device section instead.
 */
package com.zendetra.authy.models.analytics.events;

import android.text.TextUtils;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem;
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo;

public class AccountEvent extends BaseEvent {
    /**
     * Order matters: setEventLevel reads the event name that setEventType writes, so the type must
     * be set first.
     */
    public AccountEvent(EventType eventType) {
        setEventType(eventType);
        setEventLevel();
    }

    /**
     * Only ACCOUNT_CORRUPTED is logged at "error"; every other event type gets "info".
     */
    private void setEventLevel() {
        if (getEventDTO().getEvent().equals(EventType.ACCOUNT_CORRUPTED.getName())) {
            getEventDTO().setLevel("error");
        } else {
            getEventDTO().setLevel("info");
        }
    }

    private void setEventType(EventType eventType) {
        getEventDTO().setEvent(eventType.getName());
        getEventDTO().setMessage(eventType.getMessage());
    }

    public void setViewMode(ViewMode viewMode) {
        getEventDTO().getObjects().getApp().setViewMode(viewMode.getName());
    }

    /**
     * Position is stored as a decimal string, e.g. column 2 becomes "2"; the row setter below does
     * the same.
     */
    public void setAccountColumn(int accountColumn) {
        getEventDTO().getObjects().getApp().setAccountColumn(Integer.toString(accountColumn));
    }

    public void setAccountRow(int accountRow) {
        getEventDTO().getObjects().getApp().setAccountRow(Integer.toString(accountRow));
    }

    public void setTransactionalOtp(Boolean transactionalOtp) {
        getEventDTO().getObjects().getApp().setTransactionalOtp(transactionalOtp);
    }

    private void setTokenId(String tokenId) {
        getEventDTO().getObjects().getApp().setTokenId(tokenId);
    }

    private void setAppId(String appId) {
        getEventDTO().getObjects().getApp().setId(appId);
    }

    private void setAppName(String appName) {
        getEventDTO().getObjects().getApp().setName(appName);
    }

    public void setLogoType(String logoType) {
        getEventDTO().getObjects().getApp().setLogoType(logoType);
    }

    public void setAccountType(String accountType) {
        getEventDTO().getObjects().getApp().setAccountType(accountType);
    }

    /**
     * The id is copied only when non-empty, and the account type is the token type's enum name.
     * Authy tokens add their serial id as a string (serial 42 becomes "42"), reuse the type name
     * as logo type, and record the name. Authenticator tokens use their account type as logo type
     * and record a logo only when it is flagged as new. A token of neither subclass gets just the
     * id and the account type.
     */
    public void setInfoFromToken(Token token) {
        if (!TextUtils.isEmpty(token.getId())) {
            setTokenId(token.getId());
        }
        setAccountType(token.getType().name());
        if (token instanceof AuthyToken) {
            setAppId(Long.toString(((AuthyToken) token).getSerialId()));
            setLogoType(token.getType().name());
            setAppName(token.getName());
        }
        if (token instanceof AuthenticatorToken) {
            AuthenticatorToken authenticatorToken = (AuthenticatorToken)token;
            setLogoType(authenticatorToken.getAccountType());
            if (authenticatorToken.isNewLogo()) {
                setLogo(authenticatorToken.getLogo());
            }
        }
    }

    /**
     * Authy tiles report account type authy. OTP and encrypted tiles both report authenticator and
     * record the current logo name when it is non-null. Any other tile kind sets no account type.
     * The tile id and the tile name are written for every kind.
     */
    public void setInfoFromToken(TokenTileItem token) {
        setTokenId(token.getUniqueId());
        if (token instanceof TokenTileItem.AuthyTokenTileItem) {
            setAccountType(TokenType.authy.name());
            setAppName(token.getName());
        } else if (token instanceof TokenTileItem.OtpTokenTileItem || token instanceof TokenTileItem.EncryptedTokenTileItem) {
            setAccountType(TokenType.authenticator.name());
            TokenTileLogo logo = token.getTokenTileLogo().getValue();
            String logoName = logo.getName();
            if (logoName != null) {
                setLogo(logoName);
            }
        }
        setAppName(token.getName());
    }

    /**
     * Data-layer counterpart of the Authy branch above: account type and logo type are both fixed
     * to "authy", and the serial id is stored as a string.
     */
    public void setInfoFromAuthyToken(com.zendetra.data.authy_token.AuthyToken authyToken) {
        if (!TextUtils.isEmpty(authyToken.getTokenId())) {
            setTokenId(authyToken.getTokenId());
        }
        setAccountType(TokenType.authy.name());
        setAppId(Long.toString(authyToken.getSerialId()));
        setLogoType(TokenType.authy.name());
        setAppName(authyToken.getName());
    }

    /**
     * Account type is fixed to authenticator, and the logo type comes from the token's own account
     * type. The logo is sent only when it is non-null and non-empty. No app id or name is
     * recorded.
     */
    public void setInfoFromAuthenticatorToken(com.zendetra.data.authenticator_token.AuthenticatorToken authenticatorToken) {
        if (!TextUtils.isEmpty(authenticatorToken.getUniqueId())) {
            setTokenId(authenticatorToken.getUniqueId());
        }
        setAccountType(TokenType.authenticator.name());
        setLogoType(authenticatorToken.getAccountType());
        String logo = authenticatorToken.getLogo();
        if (logo != null && !logo.isEmpty()) {
            setLogo(logo);
        }
    }

    /**
     * A null or empty error is ignored, leaving the device field untouched.
     */
    public void setCorruptedAccountError(String error) {
        if (!TextUtils.isEmpty(error)) {
            getEventDTO().getObjects().getDevice().setCorruptedAccountError(error);
        }
    }

    public void setLogoFound(Boolean logoFound) {
        getEventDTO().getObjects().getApp().setLogoFound(logoFound);
    }

    /**
     * Lowercases with the default locale before storing, so "GitHub" is sent as "github". The
     * argument must be non-null.
     */
    public void setLogo(String logo) {
        getEventDTO().getObjects().getApp().setLogo(logo.toLowerCase());
    }

    public void setIsNew(boolean isNew) {
        getEventDTO().getObjects().getApp().setNew(isNew);
    }

    public void setLogoSearched(String logoName) {
        getEventDTO().getObjects().getApp().setLogoSearched(logoName);
    }

    public void setIsGeneric(boolean isGeneric) {
        getEventDTO().getObjects().getApp().setGeneric(isGeneric);
    }

    public void setAccountAddTimeInSeconds(long accountAddTimeInSeconds) {
        getEventDTO().getObjects().getApp().setAccountAddTimeInSeconds(accountAddTimeInSeconds);
    }

    public void setFirstAuthyAccountAddTimeInMinutes(long firstAuthyAccountAddTimeInMinutes) {
        getEventDTO().getObjects().getApp().setFirstAuthyAccountAddTimeInMinutes(firstAuthyAccountAddTimeInMinutes);
    }

    public void setFirstAuthenticatorAccountAddTimeInMinutes(long firstAuthenticatorAccountAddTimeInMinutes) {
        getEventDTO().getObjects().getApp().setFirstAuthenticatorAccountAddTimeInMinutes(firstAuthenticatorAccountAddTimeInMinutes);
    }

    /**
     * Layout the accounts were shown in; getName supplies the lowercase value written as the app's
     * view mode.
     */
    public enum ViewMode {
        GRID("grid"),
        LIST("list");

        private final String name;

        ViewMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
