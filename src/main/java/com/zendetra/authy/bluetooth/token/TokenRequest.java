/*
 * Turns a JSON request string into a request object that keeps the raw text, the type code from
 * field "t" and the optional "id". getTypeOfRequest then maps that code, ignoring case, to one of
 * the three int constants, or to -1.
 */
package com.zendetra.authy.bluetooth.token;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest {
	public static final int FETCH_TOKENS = 0;
	public static final int FETCH_TOKEN = 1;
	public static final int SYNC_APPS = 2;
	
	/**
	 * Type of Request TypeOfRequest
	 */
	public String type;

	/**
	 * Id sent with the request
	 */
	public String id;

	/**
	 * Save the original request
	 */
	private String originalRequest;

	private TokenRequest() {
	}

	/**
	 * new JSONObject and getString throw JSONException when the text is not a JSON object or has
	 * no "t" field; when "id" is absent, id stays null.
	 */
	public static TokenRequest getTokenRequest(String tokenRequest) throws JSONException {
		JSONObject jsonTokenRequest = new JSONObject(tokenRequest);
		TokenRequest tokenRequestRes = new TokenRequest();
		tokenRequestRes.setOriginalRequest(tokenRequest);
		tokenRequestRes.setType(jsonTokenRequest.getString("t"));
		if (jsonTokenRequest.has("id")) {
			tokenRequestRes.setId(jsonTokenRequest.getString("id"));
		}
		return tokenRequestRes;

	}
	
	/**
	 * For example, "FTS" gives FETCH_TOKENS (0) and "sc" gives SYNC_APPS (2), while a null type or
	 * an unknown code such as "x" gives -1.
	 */
	public int getTypeOfRequest(){
		int requestType = -1;
		if(type != null){
			if(type.equalsIgnoreCase("fts")){
				requestType = FETCH_TOKENS;
			}else if(type.equalsIgnoreCase("ft")){
				requestType = FETCH_TOKEN;
			}else if(type.equalsIgnoreCase("sc")){
				requestType = SYNC_APPS;
			}
		}
		return requestType;
	}
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginalRequest() {
		return originalRequest;
	}

	public void setOriginalRequest(String originalRequest) {
		this.originalRequest = originalRequest;
	}

	/**
	 * Returns the exact text given to getTokenRequest, not a form rebuilt from the parsed fields.
	 */
	@Override
	public String toString() {
		return originalRequest;
	}
}
