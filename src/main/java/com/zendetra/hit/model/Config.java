package com.zendetra.hit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped device config: the app's id, name and logo url.
 */
public class Config {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
