/*
 * Serializes a map of response fields into a JSON string; the constants are the response type
 * codes, and the private constructor leaves only static use.
 */
package com.zendetra.authy.bluetooth.token;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse {
	public static final String SYNC_RESPONSE_TYPE = "sc";
	public static final String FETCH_TOKENS_RESPONSE_TYPE = "tks";
	public static final String FETCH_TOKEN_RESPONSE_TYPE = "tk";

	public static String generateJson(Map<String, Object> params) throws JSONException {
		JSONObject json = new JSONObject(params);
		return json.toString();
	}

	private TokenResponse() {
	}
}
