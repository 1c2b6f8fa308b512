/*
 * Models a server reply that lists authenticator tokens, a message and the ids of deleted entries,
 * bound by Gson through the annotated keys. Each token is an AuthenticatorDataObject carrying an
 * encrypted seed together with the salt, IV, password timestamp and key-derivation iteration count
 * that go with it. Two getters substitute defaults: digits below 1 read as 6, and a missing
 * iteration count reads as 1000. Both classes offer a static create factory that sets fields
 * directly, and both build toString through LogHelper.getLogAttributes.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticatorTokensResponse {

    /**
     * Any of the three fields stays null when its key is absent from the JSON; the getters return
     * them as they are, with no empty-list fallback.
     */
    @SerializedName("authenticator_tokens")
    private List<AuthenticatorDataObject> apps;
    @SerializedName("message")
    private String message;
    @SerializedName("deleted")
    private List<String> deleted;

    public List<AuthenticatorDataObject> getApps() {
        return apps;
    }

    public List<String> getDeleted() {
        return deleted;
    }

    /**
     * One token entry, filled either by Gson or by create; setters cover only some of its fields.
     */
    public static class AuthenticatorDataObject {
        @SerializedName("unique_id")
        private String uniqueId;
        @SerializedName("name")
        private String name;
        @SerializedName("account_type")
        private String accountType;
        @SerializedName("encrypted_seed")
        private String encryptedSeed;
        @SerializedName("original_name")
        private String originalName;
        @SerializedName("issuer")
        private String originalIssuer;
        /**
         * Has no SerializedName, so Gson matches this field by its Java name, "logo".
         */
        private String logo;
        @SerializedName("salt")
        private String salt;
        @SerializedName("password_timestamp")
        private Long passwordTimestamp;
        /**
         * Primitive int, so an absent key leaves 0, which getDigits then reports as 6.
         */
        @SerializedName("digits")
        private int digits;
        @SerializedName("unique_iv")
        private String iv;
        /**
         * Boxed so that an absent key stays null and can be told apart from a value the server
         * actually sent.
         */
        @SerializedName("key_derivation_iterations")
        private Integer keyDerivationIteration;

        public String getUniqueId() {
            return uniqueId;
        }

        public String getName() {
            return name;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getEncryptedSeed() {
            return encryptedSeed;
        }

        public String getSalt() {
            return salt;
        }

        public Long getPasswordTimestamp() {
            return passwordTimestamp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setEncryptedSeed(String encryptedSeed) {
            this.encryptedSeed = encryptedSeed;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setPasswordTimestamp(Long passwordTimestamp) {
            this.passwordTimestamp = passwordTimestamp;
        }

        public void setDigits(int digits) {
            this.digits = digits;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        /**
         * Any value below 1, such as 0 from a missing key or a negative number, yields 6; a stored
         * 8 is returned as 8.
         */
        public int getDigits() {
            return digits < 1 ? 6 : digits;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getOriginalIssuer() {
            return originalIssuer;
        }

        public String getLogo() {
            return logo;
        }

        public Integer getKeyDerivationIteration() {
            // Only null is replaced: a missing count yields 1000, while an explicit 0 is returned
            // as 0.
            return keyDerivationIteration == null ? 1000 : keyDerivationIteration;
        }

        public void setKeyDerivationIteration(Integer keyDerivationIteration) {
            this.keyDerivationIteration = keyDerivationIteration;
        }

        public String getIv() {
            return iv;
        }

        public void setIv(String iv) {
            this.iv = iv;
        }

        @Override
        public String toString() {
            return LogHelper.getLogAttributes(this);
        }

        /**
         * Sets every field except keyDerivationIteration, which therefore stays null and reads
         * back as 1000. Digits are stored raw, so passing 0 still reads back as 6.
         */
        public static AuthenticatorDataObject create(String uniqueId, String name, String originalName, String accountType,
                                                     String encryptedSeed, String salt, Long passwordTimestamp, int digits,
                                                     String originalIssuer, String logo, String iv) {
            AuthenticatorDataObject app = new AuthenticatorDataObject();
            app.uniqueId = uniqueId;
            app.name = name;
            app.accountType = accountType;
            app.encryptedSeed = encryptedSeed;
            app.salt = salt;
            app.passwordTimestamp = passwordTimestamp;
            app.digits = digits;
            app.originalName = originalName;
            app.originalIssuer = originalIssuer;
            app.logo = logo;
            app.iv = iv;

            return app;
        }
    }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }

    /**
     * Assigns the given lists without copying them, so later changes to those lists show through
     * getApps and getDeleted.
     */
    public static AuthenticatorTokensResponse create(String message, List<AuthenticatorDataObject> apps, List<String> deleted) {
        AuthenticatorTokensResponse response = new AuthenticatorTokensResponse();
        response.apps = apps;
        response.message = message;
        response.deleted = deleted;
        return response;
    }
}
