/*
 * Wraps one integer under the JSON key authy_id, built either by Gson or by create.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class AuthyId {
	@SerializedName("authy_id")
	private int authyId;

	public int getAuthyId() {
		return authyId;
	}
	
	public static AuthyId create(int id){
		AuthyId authyId = new AuthyId();
		authyId.authyId = id;
		return authyId;
	}
	
}
