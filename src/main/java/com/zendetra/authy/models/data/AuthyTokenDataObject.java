/*
 * Holds one synced token record as Gson binds it: colour strings for token, labels, circle, timer,
 * shadow and background, plus the secret seed, assets group, digit count, ids, version and account
 * flags. Field initializers give every colour field a hex default, so a record built with new
 * starts with those colours until values are assigned. getAppId wraps the raw "_id" string in a
 * new AuthyToken.AppId on each call, and toString goes through LogHelper.getLogAttributes.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class AuthyTokenDataObject {

    @SerializedName("token_color")
    String tokenColor = "#000000";
    @SerializedName("labels_color")
    String labelsColor = "#B2B2B2";
    @SerializedName("circle_background")
    String circleBackground = "#F9F9F9";
    @SerializedName("circle_color")
    String circleColor = "#C2C2C2";
    @SerializedName("timer_color")
    String timerColor = "#FC0D1B";
    @LogHelper.DontLogThis
    @SerializedName("secret_seed")
    String secretSeed;
    @SerializedName("assets_group")
    String assetsGroup;
    /**
     * Primitive, so an absent key leaves 0; unlike AuthenticatorDataObject, getDigits here returns
     * the stored value without a fallback.
     */
    @SerializedName("digits")
    int digits;
    @SerializedName("labels_shadow_color")
    String labelsShadowColor = "#FFFFFF";
    @SerializedName("background_color")
    String backgroundColor = "#FFFFFF";
    /**
     * Exposed only through getAppId, which wraps it; there is no getter for the raw string.
     */
    @SerializedName("_id")
    String id;
    /**
     * The only setter, setSerialId, takes an int and widens it into this long field, so values set
     * through it stay within int range.
     */
    @SerializedName("serial_id")
    long serialId;
    @SerializedName("version")
    int version;
    /**
     * Bound from the "authy_id" key even though the field is named tokenId.
     */
    @SerializedName("authy_id")
    int tokenId;
    /**
     * Boxed, like transactionalOtp, so an absent key stays null rather than taking a primitive
     * default.
     */
    @SerializedName("member_since")
    Long memberSince;
    @SerializedName("public_key_status")
    String publicKeyStatus;
    @SerializedName("transactional_otp")
    Boolean transactionalOtp;
    @SerializedName("name")
    String name;

    public String getTokenColor() {
        return tokenColor;
    }

    public String getLabelsColor() {
        return labelsColor;
    }

    public String getCircleBackground() {
        return circleBackground;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public String getSecretSeed() {
        return secretSeed;
    }

    public String getAssetsGroup() {
        return assetsGroup;
    }

    public int getDigits() {
        return digits;
    }

    public String getLabelsShadowColor() {
        return labelsShadowColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getTokenId() {
        return tokenId;
    }

    public int getVersion() {
        return version;
    }

    public long getSerialId() {
        return serialId;
    }

    public Long getMemberSince() {
        return memberSince;
    }

    public String getPublicKeyStatus() {
        return publicKeyStatus;
    }

    public Boolean getTransactionalOtp() {
        return transactionalOtp;
    }

    /**
     * Creates a fresh AppId on every call and passes the id through even when it is null.
     */
    public AuthyToken.AppId getAppId() {
        return new AuthyToken.AppId(this.id);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTokenId(int tokenId) {
        this.tokenId = tokenId;
    }

    public void setSecretSeed(String secretSeed) {
        this.secretSeed = secretSeed;
    }

    public void setAssetsGroup(String assetsGroup) {
        this.assetsGroup = assetsGroup;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public void setPublicKeyStatus(String publicKeyStatus) {
        this.publicKeyStatus = publicKeyStatus;
    }

    public void setTransactionalOtp(Boolean transactionalOtp) {
        this.transactionalOtp = transactionalOtp;
    }
}
