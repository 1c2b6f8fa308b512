/*
 * OkHttp interceptor that signs each outgoing request when at least one customer account is
 * present. It draws a fresh nonce, wraps the request in a RequestSigner view and gets one combined
 * signature over all the customers' secret keys. It then adds the signature and the nonce as
 * headers before passing the request on. With a null or empty customer list, the request goes
 * through unchanged.
 */
package com.zendetra.onetouch.internal.models.api;

import android.util.Log;

import com.zendetra.onetouch.internal.models.crypto.RequestSigner;
import com.zendetra.onetouch.internal.util.UrlUtils;
import com.zendetra.onetouch.models.CustomerAccount;
import com.zendetra.onetouch.models.crypto.NonceProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OneTouchSignerInterceptor implements Interceptor {

  private static final String TAG = "OneTouchClient";
  private RequestSigner signer;
  private NonceProvider nonceProvider;
  private ArrayList<CustomerAccount> customers;


  /**
   * The list is kept by reference, so accounts added to it later are included when later requests
   * are signed.
   */
  public OneTouchSignerInterceptor(ArrayList<CustomerAccount> customers, NonceProvider nonceProvider) {
    this.signer = new RequestSigner(nonceProvider);
    this.customers = customers;
    this.nonceProvider = nonceProvider;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    Request.Builder builder = originalRequest.newBuilder();
    if (customers != null && customers.size() > 0) {
      // The same nonce string goes into the signed message and into the header; drawing a second
      // nonce for the header would make the two differ.
      String nonce = Long.toString(nonceProvider.getNonce());
      String signature = sign(originalRequest, nonce);
      builder.addHeader("X-Authy-Signature", signature);
      builder.addHeader("X-Authy-Signature-Nonce", nonce);
      Log.d(TAG, "adding header: " + signature);
      Log.d(TAG, "adding nonce: " + nonce);
    } else {
      Log.d(TAG, "no customers, will not sign request");
    }
    return chain.proceed(builder.build());
  }

  private String sign(Request originalRequest, String nonce) throws IOException {
    RequestSigner.Request request = convertRequest(originalRequest);
    return signer.sign(request, customers, nonce);
  }

  /**
   * Drops the query so only the base URL is signed; for example a/b?x=1 becomes a/b. The query
   * parameters are supplied to the signer separately through getParamsAsArray.
   */
  private static String clean(String url) {
    if (!url.contains("?")) {
      return url;
    }
    return url.split("\\?")[0];
  }

  static RequestSigner.Request convertRequest(final Request request) {
    return new RequestSigner.Request() {

      @Override
      public String getUrl() {
        return clean(request.url().url().toString());
      }

      @Override
      public String getMethod() {
        return request.method();
      }

      @Override
      public Map<String, String> getParams() {
        return UrlUtils.splitQuery(request.url().url().toString());
      }

      @Override
      public ArrayList<String> getParamsAsArray() {
        return UrlUtils.splitQueryAsArray(request.url().url().toString());
      }
    };
  }
}
