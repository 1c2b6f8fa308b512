/*
 * Parses a setup URI into a customer name taken from the host and three query parameters. The
 * constructor reads all four values first. verifyParameters then throws MalformedUriException
 * unless there is one path segment equal to setup, the scheme is authyhit and every value is
 * non-empty. Only after that is the app URL forced to HTTPS. No setters change the fields, and the
 * getters return the stored strings.
 */
package com.zendetra.onetouch.models;

import android.net.Uri;
import android.util.Log;

import java.io.Serializable;

public class RegistrationUri implements Serializable {

  public static final String SCHEME = "authyhit";
  public static final String PATH = "setup";

  public static final String APP_URL = "app_url";
  public static final String REGISTRATION_TOKEN = "registration_token";
  public static final String CUSTOMER_ID = "customer_id";

  public static final String HTTP = "http://";
  public static final String HTTPS = "https://";
  private static final long serialVersionUID = 759837716576874187L;

  private String customerName;
  private String appUrl;
  private String registrationToken;
  private String customerId;

  public RegistrationUri(String uri) throws MalformedUriException {
    Uri parsedUri = Uri.parse(uri);
    customerName = parsedUri.getHost();
    appUrl = parsedUri.getQueryParameter(APP_URL);
    registrationToken = parsedUri.getQueryParameter(REGISTRATION_TOKEN);
    customerId = parsedUri.getQueryParameter(CUSTOMER_ID);

    // Verification must run before the URL cleanup. parseAndCleanAppUrl calls startsWith on appUrl
    // and would throw a NullPointerException if app_url were absent.
    verifyParameters(parsedUri);

    appUrl = parseAndCleanAppUrl(appUrl);
  }

  private static String parseAndCleanAppUrl(String appUrl) {
    if (appUrl.startsWith(HTTPS)) {
      return appUrl;
    } else if (appUrl.startsWith(HTTP)) {
      return appUrl.replace(HTTP, HTTPS);
    } else {
      return HTTPS + appUrl;
    }
  }

  private void verifyParameters(Uri parsedUri) throws MalformedUriException {
    // The path must be exactly one segment equal to setup. A URI with no path or with extra
    // segments fails here with the reason unknown, before the scheme is checked.
    if (parsedUri.getPathSegments().size() != 1 || !parsedUri.getPathSegments().get(0).equals(PATH)) {
      throw new MalformedUriException(parsedUri);
    }
    if (!SCHEME.equals(parsedUri.getScheme())) {
      throw new MalformedUriException(parsedUri, "scheme must be " + SCHEME + " but was: " + parsedUri.getScheme());
    }
    // customerName comes from the URI host, so a URI without a host fails here.
    if (!isParamValid(customerName)) {
      throw new MalformedUriException(parsedUri, "customerName parameter is invalid: " + customerName);
    }
    if (!isParamValid(appUrl)) {
      throw new MalformedUriException(parsedUri, APP_URL +" parameter is invalid: " + appUrl);
    }
    if (!isParamValid(registrationToken)) {
      // Unlike the other checks, this message omits the value, which keeps the token out of the
      // exception text.
      throw new MalformedUriException(parsedUri, REGISTRATION_TOKEN  +" param invalid ");
    }
    if (!isParamValid(customerId)) {
      throw new MalformedUriException(parsedUri, CUSTOMER_ID + " parameter invalid: " + customerId);
    }
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getAppUrl() {
    return getAppUrl(true);
  }

  /**
   * With secure false, the stored HTTPS URL is turned back into HTTP by replacing every occurrence
   * of https with http, and a warning is logged on each call.
   */
  public String getAppUrl(boolean secure) {
    if (secure) {
      return appUrl;
    } else {
      Log.w("RegistrationUri", "Do not use http in production, call getAppUrl instead");
      return appUrl.replace("https", "http");
    }
  }

  public String getCustomerId() {
    return customerId;
  }

  public String getRegistrationToken() {
    return registrationToken;
  }

  @Override
  public String toString() {
    // The regex . matches any character except line terminators, so each token character prints as
    // an asterisk; a 6-character token shows as six stars. customerId is not part of the output.
    return "customerName: " + customerName + ", appUrl:" + appUrl + ", registrationToken: " + registrationToken.replaceAll(".","*");
  }

  private static boolean isParamValid(String param) {
    return param != null && param.length() > 0;
  }

  /**
   * Checked exception thrown by the constructor; its message embeds the full URI string and the
   * reason.
   */
  public static class MalformedUriException extends Exception {
    private static final long serialVersionUID = 1553644414424954677L;

    public MalformedUriException(final Uri uri, final String reason) {
      super("Uri " + uri.toString() + " is not valid. Reason: " + reason);
    }

    /**
     * Used when no specific reason is given, so the message ends with Reason: unknown.
     */
    public MalformedUriException(final Uri uri) {
      this(uri, "unknown");
    }
  }
}
