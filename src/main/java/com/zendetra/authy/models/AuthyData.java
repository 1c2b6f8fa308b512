/*
 * Keeps an account's id and secret in the device KeyStore under keys formed from a suffix plus
 * "Id" or "Secret". The id is written as a decimal string and read back as -1 when it is absent or
 * stored as the text "null". The secret is read back as "" when absent. isValid requires both a
 * set id and a non-empty secret. clearSecretKey removes both entries.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.Logger;

@Deprecated
public class AuthyData implements AuthyDataProvider {
  public static final int UNSET_ID = -1;

  protected String keychainSuffix;

  public AuthyData() {
    this.keychainSuffix = "AuthyAppData";
  }

  public AuthyData(String keychainSuffix) {
    this.keychainSuffix = keychainSuffix;
  }

  public void setId(int id) {
    // The id is stored as text; for example, 42 becomes "42".
    KeyStore.getInstance().securePut(getKeychainIdKey(), "" + id);
  }

  @Override
  public int getId() {
    String id = KeyStore.getInstance().secureGet(getKeychainIdKey());

    if (id != null && !id.equals("null")) {
      return Integer.parseInt(id);
    } else {
      return -1;
    }
  }

  public void setSecretKey(String secretKey) {
    KeyStore.getInstance().securePut(getKeychainSecretKey(), secretKey);
  }

  @Override
  public String getSecretKey() {
    String id = KeyStore.getInstance().secureGet(getKeychainSecretKey());

    if (id != null && !id.equals("")) {
      return id;
    } else {
      return "";
    }
  }

  private String getKeychainIdKey() {
    return keychainSuffix + "Id";
  }

  protected String getKeychainSecretKey() {
    return keychainSuffix + "Secret";
  }

  protected void resetData() {
    // Both entries are removed, so isValid on this suffix is false afterwards.
    KeyStore.getInstance().remove(getKeychainIdKey());
    KeyStore.getInstance().remove(getKeychainSecretKey());
  }

  @Override
  public boolean isValid() {
    try {
      // A non-numeric stored id makes parseInt throw; the catch below turns that into false.
      if (getId() == UNSET_ID) {
        Logger.log("The secret key for %s is wrong because the id is not set.", keychainSuffix);

        return false;
      }

      String secretKey = getSecretKey();

      if (secretKey == null || secretKey.equals("")) {
        Logger.log("The secret key for %s is wrong because the secretKey is empty.", keychainSuffix);

        return false;
      }

      return true;
    } catch (Exception e) {
      Logger.log("Exception when getting the secret key: %s", e.getMessage());
      e.printStackTrace();
    }

    return false;
  }

  @Override
  public void clearSecretKey() {
    resetData();
  }
}
