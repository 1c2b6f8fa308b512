/*
 * In-memory implementation of OneTouchApi that invokes the retrofit callbacks directly on the
 * calling thread. The constructor draws a random device id, secret key and registration token.
 * Callers read the token and device id through the getters and must pass them back for
 * registration and updates to succeed. Approval requests live in a list that callers fill with
 * add. Two flags let callers force the signature or public-key check to fail. The blocking
 * variants throw UnsupportedOperationException.
 */
package com.zendetra.onetouch.internal.models.api;

import android.util.Base64;

import com.zendetra.onetouch.models.Action;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.zendetra.onetouch.models.RegistrationResponse;
import com.zendetra.onetouch.models.api.OneTouchApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Callback;
import retrofit2.Response;

public class MockApi implements OneTouchApi {

  private List<DefaultApprovalRequest> transactions;

  private boolean signatureValid = true;
  private boolean publicKeyValid = true;
  private String deviceId;
  private String secretKey;
  private String registrationToken;

  public MockApi() {
    this.transactions = new ArrayList<>();
    // The sizes are byte counts before Base64 encoding, so 32 bytes give a 44-character string and
    // 64 bytes give an 88-character one.
    this.deviceId = generateRandomString(32);
    this.secretKey = generateRandomString(64);
    this.registrationToken = generateRandomString(32);
  }

  public boolean add(DefaultApprovalRequest transaction) {
    return this.transactions.add(transaction);
  }

  public boolean add(DefaultApprovalRequest...transaction) {
    return this.transactions.addAll(Arrays.asList(transaction));
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void clear() {
    transactions.clear();
  }

  public void setSignatureValid(boolean signatureValid) {
    this.signatureValid = signatureValid;
  }

  public void setPublicKeyValid(boolean publicKeyValid) {
    this.publicKeyValid = publicKeyValid;
  }

  public String getRegistrationToken() {
    return registrationToken;
  }

  @Override
  public RegistrationResponse registerDevice(String registrationToken, String publicKey, Map<String, String> extrasData) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void registerDevice(String registrationToken, String publicKey, Map<String, String> extrasData, Callback<RegistrationResponse> callback) {
    // The token is checked before the public-key flag, so a wrong token reports the device-id
    // message even when publicKeyValid is false. Every failure passes a null Call and an
    // IOException.
    if (!registrationToken.equals(this.registrationToken)) {
      callback.onFailure(null, error("device id is not valid"));
    } else if (!publicKeyValid) {
      callback.onFailure(null, error("public key is not valid"));
    } else {
      callback.onResponse(null, Response.success(new RegistrationResponse(this.secretKey, this.deviceId)));
    }
  }

  @Override
  public DefaultApprovalRequest.Transactions getApprovalRequests(Map<String, String> getTransactionsParams, Map<String, String> signParams) {
    throw new UnsupportedOperationException();
  }


  @Override
  public void updateTransaction(String uuid, Action action, String deviceId, String signature, String nonce, String uuid2, Callback<Void> callback) {
    // Checks run in a fixed order: signature flag, then device id, then lookup. Only the first one
    // that fails is reported, and on success the callback gets a null Response.
    DefaultApprovalRequest transaction = find(uuid);
    if (!signatureValid) {
      callback.onFailure(null, error("signature is not valid"));
    } else if (!deviceId.equals(this.deviceId)) {
      callback.onFailure(null, error("device id is not valid"));
    } else if (transaction == null) {
      callback.onFailure(null, error("uuid " + uuid + "not found"));
    } else {
      // Maps the action to a status and changes the stored request in place, so later reads of the
      // same object see the new status.
      transaction.setStatus(ApprovalRequest.Status.from(action));
      callback.onResponse(null, null);
    }
  }

  private void checkDeviceId(String deviceId) throws IOException {
    if (!deviceId.equals(this.deviceId)) {
      throw error("deviceId is not valid");
    }
  }

  private IOException error(String message) {
    return new IOException(new Exception(message));
  }

  private String generateRandomString(int size) {
    Random r = new Random();
    byte[] buffer = new byte[size];
    r.nextBytes(buffer);
    // NO_WRAP keeps the encoded string on one line, with no trailing newline.
    return Base64.encodeToString(buffer, Base64.NO_WRAP);
  }

  private DefaultApprovalRequest find(String requestUuid) {
    for (DefaultApprovalRequest transaction : transactions) {
      // Linear search that returns the first request whose uuid matches; null means no such
      // request was added.
      if (transaction.getUuid().equals(requestUuid)) {
        return transaction;
      }
    }
    return null;
  }

}
