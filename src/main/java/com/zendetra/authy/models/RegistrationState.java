/*
 * Holds the state of a registration in progress as a mutable bean that Gson reads and writes using
 * the @SerializedName keys, and the injector above supplies a storage typed to this class.
 * Accessors are plain except the two message getters, which turn null into an empty string. The
 * annotation values, not the Java field names, fix the JSON keys, so changing one stops older
 * stored data from mapping.
 */
package com.zendetra.authy.models;

import com.zendetra.analytics.events.RegistrationEvent;
import com.google.gson.annotations.SerializedName;

public class RegistrationState {


  @SerializedName("signature")
  private String signature;

  /**
   * When a key is missing from the JSON, the field keeps its Java default: 0 here, false for the
   * booleans and null for the strings.
   */
  @SerializedName("numDevices")
  private int numDevices;

  @SerializedName("isNew")
  private boolean isNew;

  @SerializedName("userId")
  private String userId;

  @SerializedName("approvalPin")
  private int approvalPin;

  @SerializedName("uuid")
  private String uuid;

  /**
   * Exposed through isOttEnforced rather than through a getter named after the field.
   */
  @SerializedName("forceOtt")
  private boolean forceOtt;

  @SerializedName("recoveryMessage")
  private String recoveryMessage;

  @SerializedName("rateLimitMessage")
  private String rateLimitMessage;

  @SerializedName("verificationMethod")
  private RegistrationEvent.VerificationMethod verificationMethod;

  @SerializedName("countryCode")
  private String countryCode;

  /**
   * Kept apart from isNew, and each of the two flags is stored under its own key.
   */
  @SerializedName("isNewUser")
  private boolean isNewUser;

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public int getNumDevices() {
    return numDevices;
  }

  public void setNumDevices(int numDevices) {
    this.numDevices = numDevices;
  }

  public boolean isNew() {
    return this.isNew;
  }

  public void setNew(boolean b) {
    this.isNew = b;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public int getApprovalPin() {
    return approvalPin;
  }

  public void setApprovalPin(int approvalPin) {
    this.approvalPin = approvalPin;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public boolean isOttEnforced() {
    return forceOtt;
  }

  public void setForceOtt(boolean forceOtt) {
    this.forceOtt = forceOtt;
  }

  public String getRecoveryMessage() {
    // Stores the empty string back into the field, so a later serialization writes "" where Gson
    // would otherwise omit the null key.
    if (recoveryMessage == null) {
      recoveryMessage = "";
    }
    return recoveryMessage;
  }

  public void setRecoveryMessage(String recoveryMessage) {
    this.recoveryMessage = recoveryMessage;
  }

  public String getRateLimitMessage() {
    if (rateLimitMessage == null) {
      rateLimitMessage = "";
    }
    return rateLimitMessage;
  }

  public void setRateLimitMessage(String rateLimitMessage) {
    this.rateLimitMessage = rateLimitMessage;
  }

  public RegistrationEvent.VerificationMethod getVerificationMethod() {
    return verificationMethod;
  }

  public void setVerificationMethod(RegistrationEvent.VerificationMethod verificationMethod) {
    this.verificationMethod = verificationMethod;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public boolean isNewUser() {
    return isNewUser;
  }

  public void setNewUser(boolean isNewUser) {
    this.isNewUser = isNewUser;
  }
}
