/*
 * Builds an analytics event about a single account, kept in the event DTO that BaseEvent supplies
 * through getEventDTO. The constructor stores the event name and message from the given EventType
 * and then picks the level: "error" for ACCOUNT_CORRUPTED and "info" for every other type. Nearly
 * all setters write into the DTO's app section, and setCorruptedAccountError writes into the
 * device section. setInfoFromToken copies whichever details a Token carries, choosing fields by
 * the token's concrete subclass.
 */
package com.zendetra.analytics.events;

import android.text.TextUtils;

import com.zendetra.analytics.events.models.AuthenticatorToken;
import com.zendetra.analytics.events.models.AuthyToken;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.analytics.events.models.Token;
import com.zendetra.analytics.events.models.TokenType;

public class AccountEvent extends BaseEvent {

   /**
    * The order matters: setEventLevel reads the event name back from the DTO, so setEventType must
    * run first or the level would be chosen from whatever name the DTO held before.
    */
   public AccountEvent(EventType eventType) {
        setEventType(eventType);
        setEventLevel();
    }

    private void setEventLevel() {
        // The stored name is compared with the constant's name, so the level follows the name
        // string rather than the enum instance; the stored name must be non-null for equals to be
        // called.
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
        getEventDTO().getObjects().getApp()
                .setViewMode(viewMode.getName());
    }

    /**
     * The column is stored as its decimal string, e.g. 3 becomes "3"; setAccountRow does the same
     * for rows.
     */
    public void setAccountColumn(int column) {
        getEventDTO().getObjects().getApp()
                .setAccountColumn(Integer.toString(column));
    }

    public void setAccountRow(int row) {
        getEventDTO().getObjects().getApp()
                .setAccountRow(Integer.toString(row));
    }

    public void setTransactionalOtp(Boolean transactionalOtp) {
           getEventDTO().getObjects().getApp().setTransactionalOtp(transactionalOtp);
    }

    private void setTokenId(String tokenId) {
        getEventDTO().getObjects().getApp()
                .setTokenId(tokenId);
    }

    private void setAppId(String appId) {
        getEventDTO().getObjects().getApp()
                .setId(appId);
    }

    private void setAppName(String appName) {
        getEventDTO().getObjects().getApp()
                .setName(appName);
    }

    public void setLogoType(String logoType) {
        getEventDTO().getObjects().getApp().setLogoType(logoType);
    }

    public void setAccountType(String accountType) {
        getEventDTO().getObjects().getApp().setAccountType(accountType);
    }

    /**
     * The token must not be null, since its fields are read directly. A null or empty id is
     * skipped, and the type is recorded by its enum constant name. The two instanceof checks run
     * independently. For an AuthyToken the logo type is always the name of TokenType.authy, the
     * name is copied even when null, and a serialId of 42 is stored as "42". For an
     * AuthenticatorToken the logo type is its accountType, and the logo is set only when
     * non-empty, because setLogo lowercases it.
     */
    public void setInfoFromToken(Token token) {

        if (!TextUtils.isEmpty(token.id))
            setTokenId(token.id);

        if (token.type != null)
            setAccountType(token.type.name());

        if (token instanceof AuthyToken) {
            AuthyToken authyToken = (AuthyToken) token;

            if (authyToken.serialId != null)
                setAppId(Long.toString(authyToken.serialId));

            setLogoType(TokenType.authy.name());
            setAppName(authyToken.name);
        }

        if (token instanceof AuthenticatorToken) {
            AuthenticatorToken authenticatorToken = (AuthenticatorToken) token;

            setLogoType(authenticatorToken.accountType);

            String logoUri = authenticatorToken.logo;
            if (logoUri != null && !logoUri.isEmpty())
                setLogo(logoUri);
        }
    }

    /**
     * A null or empty message leaves the device's corrupted-account error unchanged.
     */
    public void setCorruptedAccountError(String message) {
        if(!TextUtils.isEmpty(message)) {
            getEventDTO().getObjects()
                    .getDevice()
                    .setCorruptedAccountError(message);
        }
    }

    public void setLogoFound(Boolean logoFound) {
        getEventDTO().getObjects().getApp().setLogoFound(logoFound);
    }

    /**
     * The value is lowercased in the default locale before it is stored; a null logo throws
     * NullPointerException.
     */
    public void setLogo(String logo) {
        getEventDTO().getObjects().getApp().setLogo(logo.toLowerCase());
    }

    public void setIsNew(boolean isNew) {
        getEventDTO().getObjects().getApp().setNew(isNew);
    }

    public void setLogoSearched(String logoSearched) {
        getEventDTO().getObjects().getApp().setLogoSearched(logoSearched);
    }

    public void setIsGeneric(boolean isGeneric) {
        getEventDTO().getObjects().getApp().setGeneric(isGeneric);
    }

    public void setAccountAddTimeInSeconds(long time) {
        getEventDTO().getObjects().getApp().setAccountAddTimeInSeconds(time);
    }

    public void setFirstAuthyAccountAddTimeInMinutes(long time) {
        getEventDTO().getObjects().getApp().setFirstAuthyAccountAddTimeInMinutes(time);
    }

    public void setFirstAuthenticatorAccountAddTimeInMinutes(long time) {
        getEventDTO().getObjects().getApp().setFirstAuthenticatorAccountAddTimeInMinutes(time);
    }

    /**
     * Each mode maps to the lowercase name that setViewMode stores, e.g. GRID becomes "grid".
     */
    public enum ViewMode {
        GRID("grid"),
        LIST("list");

        private final String name;

        ViewMode(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

}
