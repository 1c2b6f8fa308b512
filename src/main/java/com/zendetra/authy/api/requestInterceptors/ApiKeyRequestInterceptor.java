/*
 * OkHttp interceptor that rewrites each outgoing request before passing it down the chain. It
 * appends the device API key and current language as query parameters, and it adds a session
 * request-ID header and a private-IP header. The rewrite lives in the overridable completeRequest.
 * Subclasses add their own parameters first and then delegate here, so these parameters come after
 * theirs. Only the application context is held, which keeps an Activity passed in from being
 * retained.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.api.AuthyAPI;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.InetAddressUtils;
import com.zendetra.authy.util.LanguageHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Api Key Interceptor
 * <p>To interception request that needs API key</p>
 */
public class ApiKeyRequestInterceptor implements Interceptor {

  private final static String API_KEY = "api_key";
  private final static String LOCALE = "locale";

  private final static String DEVICE_PRIVATE_IP = "X-Authy-Private-IP";

  private final static String REQUEST_ID = "X-Authy-Request-ID";

  private final Context context;

  public ApiKeyRequestInterceptor(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Walks every interface and address in enumeration order and returns the first non-loopback
   * address whose text form passes the IPv4 or IPv6 check. It returns an empty string when no
   * address qualifies or when enumeration throws SocketException.
   */
  private static String getLocalIpAddress() {
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface networkInterface : interfaces) {
        List<InetAddress> addrs = Collections.list(networkInterface.getInetAddresses());
        for (InetAddress inetAddress : addrs) {
          String ipAddr = inetAddress.getHostAddress();
          if (!inetAddress.isLoopbackAddress() && (InetAddressUtils.isIPv4Address(ipAddr) || InetAddressUtils.isIPv6Address(ipAddr))) {
            return ipAddr;
          }
        }
      }
    } catch (SocketException ignored) {
    }
    return "";
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = completeRequest(chain.request());
    return chain.proceed(request);
  }

  protected Request completeRequest(Request chainRequest) {

    HttpUrl firstUrl = chainRequest.url();
    HttpUrl.Builder urlBuilder = firstUrl.newBuilder();
    // addQueryParameter appends rather than replaces, so a URL that already carries api_key ends
    // up with two. The key is read again on each request.
    urlBuilder.addQueryParameter(API_KEY, AuthyAPI.getDeviceApiKey());
    urlBuilder.addQueryParameter(LOCALE, LanguageHelper.getLanguage().toString());

    Request.Builder requestBuilder = chainRequest.newBuilder();
    requestBuilder.addHeader(REQUEST_ID, DeviceHelper.getAnalyticsDeviceInfo(context).getSessionId());
    // The address lookup runs on every request and is not cached.
    requestBuilder.addHeader(DEVICE_PRIVATE_IP, getLocalIpAddress());
    requestBuilder.url(urlBuilder.build());

    return requestBuilder.build();
  }
}
