/*
 * Read-only Gson model: each private field is filled by reflection from the JSON key named in its
 * SerializedName annotation, and the getters return the raw strings unchanged. There are no
 * setters and no constructor logic, so values come only from deserialization, and any key absent
 * from the JSON leaves its field null.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class AuthenticatorTokenDataObject {

	/**
	 * Every field is kept as a String, including the timer and the colour values; nothing is
	 * parsed or validated here.
	 */
	@SerializedName("name")
	private String name;
	@SerializedName("type")
	private String type;
	@SerializedName("issuer")
	private String issuer;
	@SerializedName("pattern")
	private String pattern;
	@SerializedName("timer")
	private String timer;
	@SerializedName("background")
	private String background;
	@SerializedName("labels")
	private String labels;
	@SerializedName("labels_shadow")
	private String labelsShadow;
	@SerializedName("token")
	private String token;
	@SerializedName("circle_color")
	private String circleColor;
	@SerializedName("circle_background")
	private String circleBackground;
	@SerializedName("copy_icon")
	private String copyIcon;	
	
	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public String getIssuer() {
		return issuer;
	}
	public String getPattern() {
		return pattern;
	}
	public String getTimer() {
		return timer;
	}
	public String getBackground() {
		return background;
	}
	public String getLabels() {
		return labels;
	}
	public String getLabelsShadow() {
		return labelsShadow;
	}
	public String getToken() {
		return token;
	}
	public String getCircleColor() {
		return circleColor;
	}
	public String getCircleBackground() {
		return circleBackground;
	}
	public String getCopyIcon() {
		return copyIcon;
	}
}
