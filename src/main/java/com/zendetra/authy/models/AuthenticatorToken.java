/*
 * Holds one authenticator account's secret in encrypted and/or decrypted form, together with its
 * display, upload and key-derivation data, and computes one-time codes from the decrypted secret.
 * Tokens come from Builder.build, which creates and injects an instance, copies the builder's
 * values and attaches asset data. Tokens are also filled from a server data object with
 * setAttributes and turned back into one with getDataObject. encrypt needs the decrypted secret
 * and creates a salt and IV when they are missing. decrypt goes through the injected
 * TokenDecryptor, and getOtp works only once a decrypted secret is present. uploadState tracks
 * sync progress through its setter and query pairs.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.util.Base32String;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.common.cryptography.CryptographyManagerKt;
import com.zendetra.common.utils.StringUtilKt;
import com.google.gson.annotations.SerializedName;

import java.security.SecureRandom;
import java.util.Date;

import javax.inject.Inject;

@Deprecated
public class AuthenticatorToken extends AbstractToken {

    /**
     * Copied from the builder in build. setAttributes and getDataObject do not carry it.
     */
    public Long lastLogoVerificationTime;

    public enum UploadState {
        /**
         * shouldUpload treats every state except uploaded as waiting to upload, and a null state
         * as not.
         */
        uploading, notUploaded, uploaded, pendingToUpload
    }

    @Inject
    transient Context context;

    @Inject
    transient OtpProv otpProv;

    @Inject
    public transient TokenDecryptor decryptor;

    /**
     * Encrypted secret.
     */
    @SerializedName("encryptedSecret")
    private String encryptedSecret;

    /**
     * Decrypted secret.
     */
    @SerializedName("decryptedSecret")
    private String decryptedSecret;

    @SerializedName("digits")
    private int digits;

    @SerializedName("accountType")
    private String accountType;

    @Deprecated
    @SerializedName("timestamp")
    private Long passwordTimestamp;

    @SerializedName("salt")
    private String salt;

    @SerializedName("originalName")
    private String originalName;

    @SerializedName("logo")
    private String logo;

    @SerializedName("originalIssuer")
    private String originalIssuer;

    @SerializedName("upload_state")
    private UploadState uploadState;

    @SerializedName("key_derivation_iterations")
    private Integer keyDerivationIteration;

    @SerializedName("unique_iv")
    private String iv;

    /**
     * Set by build and refreshAssets only when the token has no new logo, so it can stay null, and
     * getAssetData then returns null.
     */
    private transient AssetData assetData;

    protected AuthenticatorToken() {
    }

    public String getAccountType() {
        return accountType;
    }

    public String getLogoType() {
        // A non-empty logo wins, and the account type is the fallback key.
        if (isNewLogo()) {
            return logo;
        } else {
            return accountType;
        }
    }

    @Deprecated
    public Long getPasswordTimestamp() {
        return passwordTimestamp;
    }

    @Override
    public TokenType getType() {
        return TokenType.authenticator;
    }

    @Override
    public int getDigits() {
        return digits;
    }

    @Override
    public AssetData getAssetData() {
        return assetData;
    }

    @Override
    public boolean isEncrypted() {
        // Depends only on whether the decrypted secret is missing, not on whether an encrypted one
        // exists. A token built with a decrypted seed therefore reports false.
        return decryptedSecret == null;
    }

    public void encrypt(String password, Integer keyDerivationIteration) {
        // Needs the plain secret in memory. Salt and IV are created only when absent, so
        // encrypting again with a new password reuses them.
        if (isEncrypted()) {
            throw new IllegalStateException("Cannot encrypt a Token with no decryptedSecret");
        }

        if (salt == null) {
            salt = CryptoHelper.generateSalt();
        }

        if (iv == null) {
            // The IV has as many random bytes as DEFAULT_IV and is stored as hex, two characters
            // for each byte.
            byte[] ivBytes = new byte[CryptographyManagerKt.DEFAULT_IV.length];
            new SecureRandom().nextBytes(ivBytes);
            iv = toHex(ivBytes);
        }

        encryptedSecret = CryptoHelper.AESEncryptToBase64(password, salt, decryptedSecret, keyDerivationIteration, StringUtilKt.decodeHex(iv));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking gives a value from 0 to 255, and %02x pads it to two digits: 10 becomes "0a"
            // and -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOriginalIssuer() {
        return originalIssuer;
    }

    @Override
    public void decrypt(String password) throws CryptoException {
        // Does nothing when a plain secret is already held; the password is not checked in that
        // case.
        if ( ! isEncrypted() ) {
            return;
        }

        // If the decryptor throws, the exception propagates and decryptedSecret stays null, so the
        // token still counts as encrypted.
        decryptedSecret = decryptor.decrypt(
            password, salt, encryptedSecret, keyDerivationIteration, iv
        );
    }

    @Override
    public String getOtp() throws CryptoException {
        if (decryptedSecret == null) {
            throw new CryptoException("Cannot generate valid otp with null secret");
        }

        // Rejects codes shorter than four digits before calling the OTP provider. A token with 0
        // digits fails here.
        if (digits < 4) {
            throw new CryptoException("Cannot generate valid otp when digits is < 4");
        }

        try {
            return otpProv.calcOtp(decryptedSecret, digits);
        } catch (OtpSourceException e) {
            // Wraps the provider's failure so callers handle only CryptoException.
            throw new CryptoException("Unable to generate otp ", e);
        }
    }

    @Override
    public int getTimerLength() {
        // Fixed at 30 for every authenticator token, whatever the stored data says.
        return 30;
    }

    public String getEncryptedSecret() {
        return encryptedSecret;
    }

    public void setEncryptedSecret(String encryptedSecret) {
        this.encryptedSecret = encryptedSecret;
    }

    public void setDecryptedSecret(String decryptedSecret) {
        this.decryptedSecret = decryptedSecret;
    }

    public String getDecryptedSecret() {
        return decryptedSecret;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public boolean shouldUpload() {
        return
                UploadState.notUploaded.equals(uploadState) ||
                UploadState.uploading.equals(uploadState) ||
                UploadState.pendingToUpload.equals(uploadState);
    }

    public void setUploading() {
        this.uploadState = UploadState.uploading;
    }

    public void setUploaded() {
        this.uploadState = UploadState.uploaded;
    }

    public void setKeyDerivationIteration(Integer keyDerivationIteration) {
        this.keyDerivationIteration = keyDerivationIteration;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setChanged() {
        // Marks a token that has already been synced for upload again. Both shouldUpload and
        // isUploading then report true.
        this.uploadState = UploadState.pendingToUpload;
    }

    public void setNotUploaded() {
        this.uploadState = UploadState.notUploaded;
    }

    public boolean isUploaded() {
        return UploadState.uploaded.equals(uploadState);
    }

    public boolean isPendingToUpload() {
        return UploadState.pendingToUpload.equals(uploadState);
    }

    public boolean isNotUploaded() {
        return UploadState.notUploaded.equals(uploadState);
    }

    public boolean isUploading() {
        // Counts a pending change as uploading as well, so only uploaded, notUploaded and null
        // give false.
        return
                UploadState.uploading.equals(uploadState) ||
                UploadState.pendingToUpload.equals(uploadState);
    }

    public void setPasswordTimestamp(Long passwordTimestamp) {
        this.passwordTimestamp = passwordTimestamp;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Tokens are equal only when they have the exact same class and equal ids, so the id must
        // be non-null here.
        if (o == null || getClass() != o.getClass()) return false;

        AuthenticatorToken that = (AuthenticatorToken) o;

        // Every other field, secrets included, is ignored.
        return getId().equals(that.getId());

    }

    @Override
    public Token.BluetoothTransferObject toBluetoothTransferObject() {
        return new AuthenticatorBluetoothTO(this);
    }

    @Override
    public int hashCode() {
        // Uses the id alone, matching equals.
        return getId().hashCode();
    }

    public void refreshAssets() {
        // Rebuilds asset data from the account type only for tokens without a new logo. Tokens
        // with a logo keep whatever assetData they already had.
        if (! isNewLogo()){
            assetData = AuthenticatorAssetData.fromAccountType(context, accountType);
        }
    }

    public String getSidebarId() {
        return getId();
    }

    public Boolean isNewLogo(){
        // Treats both null and "" as no new logo, and never returns null.
        return logo != null && !logo.isEmpty();
    }

    public String getLogo(){
        return logo;
    }

    public Integer getKeyDerivationIteration() {
        return keyDerivationIteration;
    }

    public String getIv() {
        return iv;
    }

    public void setAttributes(AuthenticatorTokensResponse.AuthenticatorDataObject dataObject) {
        // Overwrites the stored fields from the server object. The decrypted secret, upload state
        // and assetData are left as they were, so call refreshAssets if the account type or logo
        // changed.
        setName(dataObject.getName());
        setId(dataObject.getUniqueId());
        accountType = dataObject.getAccountType();
        digits = dataObject.getDigits();
        encryptedSecret = dataObject.getEncryptedSeed();
        passwordTimestamp = dataObject.getPasswordTimestamp();
        salt = dataObject.getSalt();
        originalName = dataObject.getOriginalName();
        originalIssuer = dataObject.getOriginalIssuer();
        logo = dataObject.getLogo();
        keyDerivationIteration = dataObject.getKeyDerivationIteration();
        iv = dataObject.getIv();
    }

    public AuthenticatorTokensResponse.AuthenticatorDataObject getDataObject() {
        // Sends only the encrypted seed, never the decrypted secret. Original name, original
        // issuer and logo are not included either.
        AuthenticatorTokensResponse.AuthenticatorDataObject dataObject = new AuthenticatorTokensResponse.AuthenticatorDataObject();
        dataObject.setName(getName());
        dataObject.setAccountType(getAccountType());
        dataObject.setDigits(getDigits());
        dataObject.setEncryptedSeed(getEncryptedSecret());
        dataObject.setPasswordTimestamp(getPasswordTimestamp());
        dataObject.setSalt(getSalt());
        dataObject.setUniqueId(getId());
        dataObject.setKeyDerivationIteration(getKeyDerivationIteration());
        dataObject.setIv(getIv());
        return dataObject;
    }

    public interface TokenDecryptor {
        String decrypt(String password, String salt, String encryptedSecret, Integer keyDerivationIteration, String iv)
            throws CryptoException;
    }

    public static class DefTokenDecryptor implements TokenDecryptor {
        /**
         * Decrypts with the stored IV when there is one, and otherwise with DEFAULT_IV.
         */
        @Override
        public String decrypt(String password, String salt, String encryptedSecret, Integer keyDerivationIteration, String iv)
            throws CryptoException {

            try {

                String decryptedSecret;

                if (iv == null) {
                    decryptedSecret = CryptoHelper.AESDecryptFromBase64(password, salt, encryptedSecret, keyDerivationIteration, CryptographyManagerKt.DEFAULT_IV);
                } else {
                    decryptedSecret = CryptoHelper.AESDecryptFromBase64(password, salt, encryptedSecret, keyDerivationIteration, StringUtilKt.decodeHex(iv));
                }

                // Rejects output that is not Base32, so a wrong password that still decrypts to
                // garbage counts as a failure.
                if (!Base32String.isValid(decryptedSecret)) {
                    throw new CryptoException("DecryptedSecret is not a valid Base32 string");
                }

                return decryptedSecret;
            } catch (Exception e) {
                // Every exception, including the Base32 check above, turns into the same message
                // with no cause attached.
                throw new CryptoException("Unable to decrypt secret");
            }
        }
    }

    /**
     * Starts with name "Authenticator Token", 6 digits and not new. build adds 1000 iterations
     * when none was given.
     */
    public static class Builder {
        private Context context;
        private String name = "Authenticator Token";
        private int digits = 6;
        private boolean isNew = false;
        private String encryptedSecret;
        private String decryptedSeed;
        private String salt;
        private String accountType;
        private Long passwordTimestamp;
        private String id;
        private Date deletionDate = null;
        private UploadState uploadState;
        private Long lastLogoVerificationTime;
        private String originalName;
        private String logo;
        private String originalIssuer;
        private Integer keyDerivationIteration;
        private String uniqueIv;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDeletionDate(Date deletionDate) {
            this.deletionDate = deletionDate;
            return this;
        }

        public Builder setEncryptedSecret(String encryptedSecret) {
            this.encryptedSecret = encryptedSecret;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDigits(int digits) {
            this.digits = digits;
            return this;
        }

        public Builder setNew(boolean aNew) {
            isNew = aNew;
            return this;
        }

        public Builder setLastLogoVerificationTime(Long lastLogoVerificationTime) {
            this.lastLogoVerificationTime = lastLogoVerificationTime;
            return this;
        }

        public Builder setSalt(String salt) {
            this.salt = salt;
            return this;
        }

        public Builder setDecryptedSeed(String decryptedSeed) {
            this.decryptedSeed = decryptedSeed;
            return this;
        }

        public Builder setOriginalName(String originalName) {
            this.originalName = originalName;
            return this;
        }

        public Builder setOriginalIssuer(String originalIssuer){
            this.originalIssuer = originalIssuer;
            return this;
        }

        public Builder setAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder setPasswordTimestamp(Long passwordTimestamp) {
            this.passwordTimestamp = passwordTimestamp;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUploadState(UploadState uploadState) {
            this.uploadState = uploadState;
            return this;
        }

        public Builder setKeyDerivationIteration(Integer keyDerivationIteration) {
            this.keyDerivationIteration = keyDerivationIteration;
            return this;
        }

        public Builder setUniqueIv(String uniqueIv) {
            this.uniqueIv = uniqueIv;
            return this;
        }

        public String getAccountType() {
            return accountType;
        }

        /**
         * Returns an injected but otherwise empty token with no name, id or secret. build fills it
         * in.
         */
        public static AuthenticatorToken create(Context context) {
            AuthenticatorToken token = new AuthenticatorToken();
            Authy.getDiComponent(context).inject(token);
            return token;
        }

        public AuthenticatorToken build() {
            AuthenticatorToken result = create(context);
            result.setName(name);
            result.setDeletionDate(deletionDate);
            result.setNew(isNew);
            result.setId(id);
            result.uploadState = this.uploadState;
            result.digits = digits;

            result.decryptedSecret = this.decryptedSeed;
            result.accountType = this.accountType;
            result.passwordTimestamp = this.passwordTimestamp;
            result.encryptedSecret = this.encryptedSecret;
            result.salt = this.salt;
            result.iv = this.uniqueIv;

            result.originalName = this.originalName;
            result.logo = this.logo;
            result.originalIssuer = this.originalIssuer;

            if(this.keyDerivationIteration == null){
                // Falls back to 1000 iterations when none was set on the builder.
                result.keyDerivationIteration = 1000;
            }else{
                result.keyDerivationIteration = this.keyDerivationIteration;
            }

            result.lastLogoVerificationTime = this.lastLogoVerificationTime;

            // Without a new logo, the token gets plain AssetData when there is no account type, or
            // AuthenticatorAssetData loaded for that type. With a new logo, assetData stays null.
            if (! result.isNewLogo()) {

                if (accountType == null) {
                    result.assetData = new AssetData();
                } else {
                    result.assetData = AuthenticatorAssetData.fromAccountType(context, accountType);
                }
            }

            return result;
        }

    }

    public static class AuthenticatorBluetoothTO extends Token.BluetoothTransferObject {
        /**
         * Copies only the name, the account type and the id, using the token id for both
         * internalId and id. No secret is sent.
         */
        public AuthenticatorBluetoothTO(AuthenticatorToken token){
            this.name = token.getName();
            this.accountType = token.getAccountType();
            this.internalId = token.getId();
            this.id = token.getId();
        }
    }
}
