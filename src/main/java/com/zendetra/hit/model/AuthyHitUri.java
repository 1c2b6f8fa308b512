package com.zendetra.hit.model;

import android.net.Uri;

import java.io.Serializable;

public class AuthyHitUri implements Serializable {
	private static final long serialVersionUID = 759837716576874187L;

	public static final String SCHEME = "authyhit";
	public static final String PATH = "setup";
	
	public static final String HTTPS = "https://";
	public static final String HTTP = "http://";
	
	private Uri uri;
	private String appName;
	private String appUrl;
	private String authToken;
	
	public AuthyHitUri(String uri) throws AuthyHitUriException {
		this.uri = Uri.parse(uri);
		
		appName = this.uri.getHost();
		appUrl = this.uri.getQueryParameter("app_url");
		authToken = this.uri.getQueryParameter("auth_token");
		verifyParameters();
		
		appUrl = parseAndCleanAppUrl(appUrl);
	}
	
	public static String parseAndCleanAppUrl(String appUrl) {
		if (!appUrl.startsWith(AuthyHitUri.HTTPS)) {
			if (appUrl.startsWith(AuthyHitUri.HTTP)) {
				appUrl = appUrl.replace(AuthyHitUri.HTTP, AuthyHitUri.HTTPS);
			} else {
				appUrl = AuthyHitUri.HTTPS + appUrl;
			}
		}
		
		return appUrl;
	}
	
	public void verifyParameters() throws AuthyHitUriException {
		// The path must be exactly one segment equal to setup. This is checked before the scheme,
		// so a link wrong in both reports the path with reason unknown.
		if (uri.getPathSegments().size() != 1 || !uri.getPathSegments().get(0).equals(PATH)) throw new AuthyHitUriException(uri);
		if (!SCHEME.equals(uri.getScheme())) throw new AuthyHitUriException(uri, "scheme must be "+SCHEME+" but was: " + uri.getScheme());
		if (!isParamValid(appName)) throw new AuthyHitUriException(uri, "app_name parameter is invalid: " + appName);
		if (!isParamValid(appUrl)) throw new AuthyHitUriException(uri, "app_url parameter is invalid: " + appUrl);
		if (!isParamValid(authToken)) throw new AuthyHitUriException(uri);
		
	}
	
	public String getAppName() {
		return appName;
	}
	
	public String getAppUrl() {
		return appUrl;
	}
	
	public String getAuthToken() {
		return authToken;
	}
	

	@Override
	public String toString() {
		// Every non-line-break character of the token becomes an asterisk, so its length shows but
		// not its value.
		return "appName: "+appName + ", appUrl:"+appUrl +", authToken: "+authToken.replaceAll(".", "*");
	}
	
	/**
	 * Returns an immutable instance of the data inside this AuthyHIT
	 */
	public Data getData() {
		Data d = new Data();
		d.appName = appName;
		d.appUrl = appUrl;
		d.authToken = authToken;
		return d;
	}
	
	/**
	 * An inner, non-static class, so it can only be created through an AuthyHitUri instance, as
	 * the constructor and verifyParameters do.
	 */
	public class AuthyHitUriException extends Exception {
		private static final long serialVersionUID = 1553644414424954677L;

		public AuthyHitUriException(Uri uri, String reason) {
			super("Uri " + getLoggableUri(uri) + " is not valid. Reason: " + reason);
		}
		
		public AuthyHitUriException(Uri uri) {
			this(uri, "unknown");
		}
	}
	
	class Data {
		private String appName;
		private String appUrl;
		private String authToken;
		
		Data() {
			
		}
		
		public String getAppName() {
			return appName;
		}
		
		public String getAppUrl() {
			return appUrl;
		}
		
		public String getAuthToken() {
			return authToken;
		}
	}
	
	public static final String getLoggableUri(String uriString) {
		return uriString;
	}
	
	public static final String getLoggableUri(Uri uriString) {
		return getLoggableUri(uriString.toString());
	}
	
	public static final boolean isParamValid(String value) {
		return value != null && value.length() > 0;
	}
}
