/*
 * Models one legacy authenticator account. It restores its secret, account type, salt, and upload
 * and deletion flags from a JSON config, writes them back in addExtraDataBeforeSave, and computes
 * codes with an OTP provider. Token data is rebuilt from the seed whenever the config loads or a
 * password decrypts it. Some mutators save at once through saveConfig, while others only change
 * memory. Colours, logo and menu images are looked up by account type, with a generic
 * authenticator look as the fallback.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.R;
import com.zendetra.authy.models.exceptions.OTPGenerationException;
import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.otp.OtpProvFactory;
import com.zendetra.authy.models.tokens.TokensConfigOld;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.ConvertHelper;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.JSONHelper;
import com.zendetra.authy.util.Logger;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GoogleAuthApp extends App {

    /**
     * Deletion time as text from ConvertHelper; unmarking and a config without the key both set it
     * to an empty string.
     */
    protected String deletionDate;
    private OtpProv prov;
    private AuthyAssetsManager assetManager;

    /**
     * Digits start at 6 and updateConfig overwrites them. The asset manager gets the application
     * context rather than the context passed in.
     */
    public GoogleAuthApp(Context context) {
        this.prov = OtpProvFactory.getAuthenticatorProvider(context);
        this.digits = 6;
        this.assetManager = new AuthyAssetsManager(context.getApplicationContext());
    }


    @Override
    public boolean isConfigured() {
        return getTokenData().isValid();
    }

    /**
     * Returns true without saving when the token is not encrypted. Tokens without a salt use the
     * older decryption routine; salted ones use the password, salt, 1000 iterations and the
     * default IV. A null result means decryption failed and leaves state unchanged. On success the
     * token data is rebuilt from the plaintext (for example, id 7 gives provider id
     * GoogleAuth7App), and the result of saveConfig is returned.
     */
    @Override
    public boolean decrypt(String password) {

        if (!isEncrypted()) {
            return true;
        }

        String decrypted = null;

        if (this.salt == null || this.salt.isEmpty()) {
            Logger.log("Decrypting without salt");
            decrypted = CryptoHelper.AESDecryptFromBase64_OLD(password, this.getTokenData().getSecretKey());
        } else {
            Logger.log("Decrypting with salt: " + this.salt);
            decrypted = CryptoHelper.AESDecryptFromBase64(password, this.salt, this.getTokenData().getSecretKey(), 1000, getDefaultIv());
        }

        if (decrypted == null) {
            return false;
        }

        setEncrypted(false);
        int id = tokenData.getId();
        String providerId = String.format("GoogleAuth%sApp", id);
        tokenData = new AuthyDataProvider.Factory().create(providerId, id, decrypted);

        return saveConfig();
    }

    /**
     * Uses short keys for the Bluetooth payload. A JSONException is only printed, so the caller
     * may get a partly filled object.
     */
    @Override
    public JSONObject toBluetoothInfo() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("t", "tk");
            payload.put("n", getName());
            payload.put("at", getAccountType());
            payload.put("id", getInternalId());
            payload.put("aid", getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    /**
     * updateConfig restores the upload and deletion flags, original name, account type and salt,
     * and addExtraDataBeforeSave writes them back.
     */
    private boolean isMarkForReupload = false;
    private boolean isMarkedForDeletion = false;
    private boolean isUploaded = false;
    private String originalName;
    private String accountType;
    private String salt;

    @Deprecated
    public static String parseNameToGetAccountType(String accountName, String defaultAccountType) {
        return TokensConfigOld.getInstance().resolveTokenType(accountName, defaultAccountType);
    }

    /**
     * Returns a new 16-byte zero-filled array on each call; salted decryption uses it as the IV.
     */
    public static byte[] getDefaultIv() {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0);
        return iv;
    }

    /**
     * Each colour getter asks TokensConfigOld for one named property of the account type.
     * refreshColors copies all seven into the inherited colour fields.
     */
    public static String getTimerColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "timer");
    }

    public static String getBackgroundColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "background");
    }

    public static String getLabelsColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "labels");
    }

    public static String getLabelsShadowColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "labels_shadow");
    }

    public static String getTokenColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "token");
    }

    public static String getCircleColorFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "circle_color");
    }

    public static String getCircleBackgroundFor(String accountType) {
        return TokensConfigOld.getInstance().property(accountType, "circle_background");
    }

    @Override
    public Bitmap getCopyIcon() {
        return TokensConfigOld.getInstance().getCopyIcon(this.accountType);
    }

    /**
     * Fallback chain: the type's alternate asset (bank-alt for type bank), then the type's own
     * logo, then the authenticator logo asset, then the bundled drawable.
     */
    public static Bitmap getAltLogoImageFor(AuthyAssetsManager assetManager, String accountType) {
        Bitmap bitmap = assetManager.loadAccountAsset(accountType+"-alt", AuthyAssetsManager.Item.logo_url);
        if (bitmap == null) return getLogoImageFor(assetManager, accountType);
        return bitmap;
    }

    /**
     * Tries the account type's logo asset, then the generic authenticator asset, and finally
     * decodes the bundled drawable. A bitmap therefore comes back even with no downloaded assets,
     * unless decoding itself fails.
     */
    public static Bitmap getLogoImageFor(AuthyAssetsManager assetManager, String accountType) {
        Bitmap bitmap = assetManager.loadAccountAsset(accountType, AuthyAssetsManager.Item.logo_url);
        if (bitmap == null) bitmap = assetManager.loadAccountAsset("authenticator", AuthyAssetsManager.Item.logo_url);

        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.authenticator_logo, AuthyAssetsManager.getDefaultDecodeOptions(ActivityHelper.getApplication()));
        return bitmap;
    }

    /**
     * Same three-step fallback as getLogoImageFor, but for menu item images and with a different
     * bundled drawable.
     */
    public static Bitmap getMenuImage(AuthyAssetsManager assetManager, String accountType) {
        Bitmap bitmap =  assetManager.loadAccountAsset(accountType, AuthyAssetsManager.Item.menu_item_url);
        if (bitmap == null) bitmap = assetManager.loadAccountAsset("authenticator", AuthyAssetsManager.Item.menu_item_url);

        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.authenticator_blue_menu, AuthyAssetsManager.getDefaultDecodeOptions(ActivityHelper.getApplication()));
        return bitmap;
    }


    @Override
    public Bitmap getLogoImage() {
        return getLogoImageFor(this.assetManager, this.accountType);
    }

    @Override
    public Bitmap getMenuImage() {
        return getMenuImage(this.assetManager, this.accountType);
    }

    @Override
    public String getTokenIdLabel() {
        return getName();
    }

    /**
     * Comes from the token data's integer id, whereas getInternalId returns the app's string id.
     */
    @Override
    public int getUniqueId() {
        return this.getTokenData().getId();
    }

    @Override
    public String getInternalId() {
        return this.getId();
    }

    /**
     * Upper-cases with Locale.US so the label does not change with the device language. The
     * account type must be set first, because a null value throws.
     */
    @Override
    public String getTokenLabel() {
        return this.accountType.toUpperCase(Locale.US);
    }

    /**
     * Same GoogleAuth%sApp pattern as the provider ids built in decrypt and updateConfig; for
     * example, id 12 gives GoogleAuth12App.
     */
    @Override
    public String getConfigId() {
        return String.format("GoogleAuth%sApp", this.getId());
    }

    @Override
    public void updateConfig(JSONObject configObj) {
        super.updateConfig(configObj);
        // Missing keys fall back to defaults: no original name, account type authenticator, not
        // uploaded, no salt, 6 digits and an empty seed.
        this.originalName = JSONHelper.getString(configObj, "original_name", null);
        this.accountType = JSONHelper.getString(configObj, "account_type", "authenticator");
        this.isUploaded = JSONHelper.getBoolean(configObj, "is_uploaded", false);
        this.salt = JSONHelper.getString(configObj, "salt", null);

        this.digits = JSONHelper.getInt(configObj, "digits", 6);

        String seed = JSONHelper.getString(configObj, "secret_seed", "");

        String providerId = String.format("GoogleAuth%sApp", this.getId());
        // The app id must parse as an integer, or Integer.parseInt throws NumberFormatException.
        tokenData = new AuthyDataProvider.Factory().create(providerId, Integer.parseInt(this.getId()), seed);

        this.isMarkedForDeletion = JSONHelper.getBoolean(configObj, "mark_for_delete", false);
        this.isMarkForReupload = JSONHelper.getBoolean(configObj, "mark_for_reupload", false);
        this.deletionDate = JSONHelper.getString(configObj, "mark_for_delete_date", "");

        // An uploaded token loaded without a salt is flagged for re-upload and given a new salt,
        // which generateSalt saves at once.
        if (isUploaded && (salt == null || salt.length() == 0)) {
            setMarkForReupload(true);
            generateSalt();
        }

        refreshColors();
    }

    public void refreshColors() {
        // attempt to get the data for the account type
        this.timerColor = getTimerColorFor(this.accountType);
        this.backgroundColor = getBackgroundColorFor(this.accountType);
        this.labelsColor = getLabelsColorFor(this.accountType);
        this.labelShadowColor = getLabelsShadowColorFor(this.accountType);
        this.tokenColor = getTokenColorFor(this.accountType);
        this.circleColor = getCircleColorFor(this.accountType);
        this.circleBackground = getCircleBackgroundFor(this.accountType);
    }

    @Override
    public void addExtraDataBeforeSave(JSONObject configObj) throws JSONException {
        // A token not yet uploaded gets a salt before saving, so the salt key written below holds
        // a value. generateSalt assigns the salt before calling saveConfig, so a nested save sees
        // it set and does not create another.
        if (!isUploaded) {
            this.generateSalt();
        }

        configObj.put("is_uploaded", isUploaded);
        configObj.put("account_type", accountType);
        configObj.put("salt", salt);

        // original_name is written only when present; every other key is always written.
        if (originalName != null) {
            configObj.put("original_name", originalName);
        }

        configObj.put("mark_for_delete", isMarkedForDeletion);
        configObj.put("mark_for_reupload", isMarkForReupload);
        configObj.put("mark_for_delete_date", deletionDate);
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getSalt() {
        return salt;
    }

    /**
     * Changes memory only; nothing is saved until the next save.
     */
    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * Creates a salt and saves it at once only when none exists; otherwise returns the existing
     * salt unchanged, so repeated calls never replace it.
     */
    public String generateSalt() {
        if (this.salt == null || this.salt.isEmpty()) {
            this.salt = CryptoHelper.generateSalt();
            saveConfig(); // Save changes
        }

        return this.salt;
    }

    public String getSecretKey() {
        return getTokenData().getSecretKey();
    }

    @Override
    public String getOtp() throws OTPGenerationException {
        // An encrypted token shows a fixed dash placeholder instead of a code. Otherwise the
        // provider computes the code from the secret with the configured digit count, and any
        // provider failure surfaces as OTPGenerationException.
        if (isEncrypted()) return "------";
        String secret = getSecretKey();
        try {
            return prov.calcOtp(secret, getDigits());
        } catch (OtpSourceException e) {
            throw new OTPGenerationException("There was an error generating otps");
        }
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Recomputes the cached colours at once so they match the new type; the type change itself is
     * not saved here.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
        this.refreshColors();
    }

    @Override
    public void delete() {
        super.delete();
    }

    public void setUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    /**
     * Stores the current time as text and sets the flag, then saves; unmarkForDeletion clears both
     * and also saves.
     */
    public void markForDeletion() {
        deletionDate = ConvertHelper.dateToString(new Date());
        isMarkedForDeletion = true;

        saveConfig();
    }

    public void unmarkForDeletion() {
        this.deletionDate = "";
        this.isMarkedForDeletion = false;

        saveConfig();
    }

    @Override
    public boolean isMarkedForDeletion() {
        return isMarkedForDeletion;
    }

    @Override
    public boolean validateAndLock() {
        return true;
    }

    public boolean isMarkForReupload() {
        return isMarkForReupload;
    }

    public void setMarkForReupload(boolean reupload) {
        this.isMarkForReupload = reupload;
    }

    @Deprecated
    public String getMarkForDeleteDate() {
        return this.deletionDate;
    }

    public Date getMarkedForDeletionDate() {
      return ConvertHelper.stringToDate(this.deletionDate);
    }

    /**
     * Unlike the plain setters such as setSalt, this one saves immediately.
     */
    public void setMarkForDeleteDate(String delete_date) {
        this.deletionDate = delete_date;
        this.saveConfig();
    }
}
