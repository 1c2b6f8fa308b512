package com.zendetra.hit.model.api;

/**
 * Endpoint whose url can be changed after the api was built.
 */
public class ChangeableEndpoint {

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return "default";
	}
}
