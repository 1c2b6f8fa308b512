/*
 * Fake token for debugging: it starts encrypted, unlocking requires the PASSWORD constant, and it
 * produces random codes instead of real one-time passwords. A static counter shared by all
 * instances gives each new token a sequential id and name.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;

public class DebugToken extends AbstractToken {

    public static final String PASSWORD = "123456789";
    /**
     * Read for the current token and then incremented, so tokens are numbered 0, 1, 2 in creation
     * order within the process.
     */
    public static int id;
    /**
     * Math.random()*3 lies in [0, 3), so the cast gives 0 to 2 and the digit count is 6, 7 or 8,
     * fixed per instance.
     */
    private int digits = (int) (Math.random() * 3) + 6;
    private AssetData assetData = new AssetData();
    private boolean encrypted;
    private TokenType tokenType;

    public DebugToken(TokenType type) {
        setName("debug token " + id);
        setDeleted(false);
        setId(id++ + "");
        setNew(true);
        setClock(new AbstractToken.DefaultClock());
        encrypted = true;
        this.tokenType = type;
    }

    public DebugToken() {
        this(TokenType.debug);
    }

    @Override
    public int getTimerLength() {
        return 5;
    }

    @Override
    public TokenType getType() {
        return tokenType;
    }

    @Override
    public int getDigits() {
        return digits;
    }

    @Override
    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public void decrypt(String password) throws CryptoException {
        if(!isEncrypted())
            return;

        // Exact string comparison; any other non-null value leaves the token encrypted and throws.
        if(!password.equals(PASSWORD))
            throw new CryptoException("Invalid password");

        encrypted = false;
    }

    public AssetData getAssetData() { return assetData; }
    
    /**
     * Each digit is drawn independently, so a token with 7 digits yields 7 random characters such
     * as "4081937". Leading zeros are kept because the digits are appended as text.
     */
    public String getOtp() throws CryptoException {
        StringBuilder numb = new StringBuilder();
        for (int i = 0; i < getDigits(); i++) {
            int digit = (int) (Math.random() * 10);
            numb.append(digit);
        }
        return numb.toString();
    }

    @Override
    public Token.BluetoothTransferObject toBluetoothTransferObject() {
        return new DebugBluetoothTO(this);
    }

    public String getSidebarId() {
        return getId();
    }

    class DebugBluetoothTO extends Token.BluetoothTransferObject {

        public DebugBluetoothTO(DebugToken token) {
            this.name = token.getName();
            this.id = token.getId();
            // The token id fills both the id and the internal id.
            this.internalId = token.getId();
            this.accountType = "debug";
        }
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }
}
