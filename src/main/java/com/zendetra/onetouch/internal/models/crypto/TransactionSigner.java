/*
 * Signs approval decisions with an RSA private key using SHA256withRSA and returns the signature
 * Base64 encoded without wrapping. The status-aware sign serializes the request and status through
 * TransactionSerializer and signs that string. It returns the message together with its signature,
 * so callers can send exactly the text that was signed.
 */
package com.zendetra.onetouch.internal.models.crypto;

import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.zendetra.onetouch.models.ApprovalRequest;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

public class TransactionSigner {

  private static final String TAG ="Signer";
  public static final String PROVIDER ="SC";
  public static final String ALGORITHM ="SHA256withRSA";

  public String sign(String message, PrivateKey key) throws GeneralSecurityException {
    Signature signature = Signature.getInstance(ALGORITHM, PROVIDER);
    signature.initSign(key);
    signature.update(message.getBytes());
    byte[] signed = Base64.encode(signature.sign(), Base64.NO_WRAP);
    String result = new String(signed);
    return result;
  }


  public Pair<String, String> sign(ApprovalRequest.Status status, ApprovalRequest approvalRequest, PrivateKey key) {
    try {
      String message = TransactionSerializer.serialize(approvalRequest, status);
      String signature = this.sign(message, key);
      Log.d(TAG, "Signing:" + message  + " - signature: " + signature);
      return new Pair<>(message, signature);
    } catch (GeneralSecurityException ex) {
      // A signing failure returns an empty message and an empty signature instead of throwing.
      return new Pair<>("", "");
    }
  }

}
