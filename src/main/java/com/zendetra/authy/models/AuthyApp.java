/*
 * Models one token account whose numeric id and secret live in an AuthyDataProvider, and whose
 * codes come from a shared OtpGenerator. updateConfig restores the account from saved JSON: it
 * rebuilds the provider from "authy_id" and "secret_seed", restores the last-check date and
 * refresh flag, and clamps the digit count. getOtp combines the stored secret with that digit
 * count. validateAndLock is a blocking check against the server. It sends a SHA-256 hash of the
 * secret and, on a non-null reply, records the check time and saves the config.
 */
package com.zendetra.authy.models;

import android.graphics.Bitmap;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.CheckSecretKeyApi;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.ConvertHelper;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.JSONHelper;
import com.zendetra.authy.util.Log;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AuthyApp extends App {

  /**
   * One generator instance serves every getOtp call on this account.
   */
  protected OtpGenerator otp;
  // This flag is to know when we have to update the overall data of the app
  private boolean needsToRefreshAssets;
  private AuthyAssetsManager assetManager;

  public AuthyApp() {
    // The single-argument factory call passes the unset id and empty key, so it loads whatever is
    // already stored under this name and writes nothing.
    this.tokenData = new AuthyDataProvider.Factory().create("AuthyAppData");
    this.otp = new OtpGenerator();
    this.needsToRefreshAssets = false;
    this.assetManager = null;
    // Seven is also the fallback updateConfig uses when the saved digit count is out of range.
    digits = 7;
  }

  @Override
  public JSONObject toBluetoothInfo() {
    JSONObject b = new JSONObject();

    try {
      String tmpAssetsGroup = this.assetsGroup;

      // A missing assets group is reported as "authy" so the receiver always gets a group.
      if (tmpAssetsGroup == null) tmpAssetsGroup = "authy";

      b.put("t", "tk");
      b.put("n", this.getName());
      b.put("at", tmpAssetsGroup);
      b.put("id", this.getInternalId());
      // Default accounts report the fixed id "authy"; any other account reports its own getId().
      b.put("aid", !isDefault ? getId() : "authy");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return b;
  }

  @Override
  public void addExtraDataBeforeSave(JSONObject data) throws JSONException {
    data.put("refresh_assets", this.needsToRefreshAssets);
  }

  @Override
  public void updateConfig(JSONObject data) {
    super.updateConfig(data);

    // The id is stored as a string and parsed here. A missing key gives -1, which equals the unset
    // id. A non-numeric value throws NumberFormatException.
    int id = data.has("authy_id") ? Integer.parseInt(JSONHelper.getString(data, "authy_id", String.valueOf(-1))) : -1;
    String secretKey = data.has("secret_seed") ? JSONHelper.getString(data, "secret_seed", "") : "";

    // When both values are absent (id -1, secret ""), the factory treats this as a load of
    // existing data under this name rather than a write.
    this.tokenData = new AuthyDataProvider.Factory().create("AuthyAppData" + getId(), id, secretKey);

    if (data.has("last_check")) {
      String stringDate = JSONHelper.getString(data, "last_check", ConvertHelper.dateToString(new Date()));

      this.setLastCheck(ConvertHelper.stringToDate(stringDate));
    }

    if (data.has("refresh_assets")) {
      needsToRefreshAssets = JSONHelper.getBoolean(data, "refresh_assets", false);
    }

    int digits = JSONHelper.getInt(data, "digits", 7);

    // Only 1 to 8 digits are kept; for example, 0 or 9 becomes 7.
    if (digits <= 0 || digits >= 9) {
      digits = 7;
    }

    this.digits = digits;
  }

  public String getSecretKey() {
    return getTokenData().getSecretKey();
  }

  public void setSecretKey(String secretKey) {
    // The current id is kept and only the secret is replaced, by building a new provider that
    // writes both under the name built here.
    int id = this.tokenData.getId();
    String dataName = "AuthyApp" + id;

    AuthyDataProvider.Factory factory = new AuthyDataProvider.Factory();
    this.tokenData = factory.create(dataName, id, secretKey);
  }

  @Override
  public String getConfigId() {
    return "AuthyApp" + getId() + "Config";
  }

  @Override
  public Bitmap getLogoImage() {
    return null;
  }

  @Override
  public String getTokenLabel() {
    return getName().toUpperCase(Locale.getDefault());
  }

  @Override
  public String getTokenIdLabel() {
    return Integer.toString(getUniqueId());
  }

  @Override
  public Bitmap getMenuImage() {
    return null;
  }

  @Override
  public int getUniqueId() {
    return getTokenData().getId();
  }

  @Override
  public String getOtp() {
    return otp.generateOTP(getSecretKey(), getDigits());
  }

  @Override
  public boolean isConfigured() {
    return getTokenData().isValid();
  }

  @Override
  public boolean validateAndLock() {
    // The API call below blocks on the network, so callers must run this off the main thread; the
    // helper is asked to check that.
    ActivityHelper.checkIsNotMainThreadOnDebug("AuthyApp.validateAndLock");

    if (!isConfigured())
      return false;

    ServerMessage sm;

    try {
      CheckSecretKeyApi api = ApiContainer.get().getCheckSecretKeyApi();
      String deviceId = MasterApp.getDeviceId();
      // The server receives the SHA-256 hash of the secret, not the secret itself.
      String secretKey = CryptoHelper.generateSHA256(getTokenData().getSecretKey());

      sm = ResponseTransformationKt.getResponse(api.checkSecretKey(deviceId, getTokenData().getId(), secretKey));
    } catch (Exception e) {
      Log.logException(e);
      return false;
    }

    if (sm == null)
      return false;

    // The check time is recorded and persisted only after a non-null server response.
    setLastCheck(new Date());

    saveConfig();

    return true;
  }

  @Override
  public String getInternalId() {
    return getTokenIdLabel();
  }

  @Override
  public boolean decrypt(String s) {
    return true;
  }
}
