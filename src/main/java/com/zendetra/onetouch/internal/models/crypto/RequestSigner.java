/*
 * Builds an HMAC-SHA256 signature for a request on behalf of several customer accounts. The signed
 * message is the nonce, the upper-cased method, the URL and the serialized parameters, joined by a
 * pipe. Each account with a secret key signs it, and the Base64 signatures are sorted and joined
 * by a pipe, so account order does not change the result. Any failure makes sign return an empty
 * string.
 */
package com.zendetra.onetouch.internal.models.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.zendetra.onetouch.internal.util.UrlUtils;
import com.zendetra.onetouch.models.CustomerAccount;
import com.zendetra.onetouch.models.crypto.NonceProvider;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

  public interface Request {
    public String getUrl();
    public String getMethod();
    public Map<String, String> getParams();
    public ArrayList<String> getParamsAsArray();
  }

  private static final String MAC_ALGORITHM = "HmacSHA256";
  private static final String PROVIDER = "SC";
  private static final String SEPARATOR = "|";
  private static final String TAG = "AuthySigner";
  private NonceProvider nonceProvider;

  public RequestSigner(NonceProvider nonceProvider) {
    this.nonceProvider = nonceProvider;
  }

  public String sign(Request request, ArrayList<CustomerAccount> customers, String nonce) {
    try {
      String message = getMessage(request, nonce);
      ArrayList<String> signatures = new ArrayList<>();
      for (CustomerAccount customer : customers) {
        // Accounts with a null secret key are skipped; if none remain, the joined result is an
        // empty string.
        if (customer.getSecretKey() != null) {
          String signature = signString(message, customer.getSecretKey());
          signatures.add(signature);
        }
      }
      ArrayList<String> ordered = orderSignatures(signatures);
      String joined = TextUtils.join(SEPARATOR, ordered);
      return joined;
    } catch (Exception ex) {
      return "";
    }
  }

  private ArrayList<String> orderSignatures(ArrayList<String> signatures) {
    Collections.sort(signatures);
    return signatures;
  }

  public String getMessage(RequestSigner.Request request, String nonce) {
    String url = request.getUrl();
    // Locale.US keeps upper-casing stable under locales such as Turkish, where a lowercase i
    // upper-cases to a dotted capital.
    String method = request.getMethod().toUpperCase(Locale.US);
    String paramString = UrlUtils.serializeQueryParams(request.getParamsAsArray());
    return join(SEPARATOR, nonce, method, url, paramString);
  }

  String join(String delimiter, String...strings) {
    return TextUtils.join(delimiter, strings);
  }

  private String signString(String value, String key) throws GeneralSecurityException {
    // getBytes() uses the platform default charset, which is UTF-8 on Android.
    SecretKeySpec secret = new SecretKeySpec(key.getBytes(), MAC_ALGORITHM);
    Mac mac = Mac.getInstance(MAC_ALGORITHM, PROVIDER);
    mac.init(secret);
    byte[] result = Base64.encode(mac.doFinal(value.getBytes()), Base64.NO_WRAP);
    return new String(result);
  }

}
