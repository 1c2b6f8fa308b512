/*
 * Describes a logo image by its URL and resolution label.
 */
package com.zendetra.onetouch.models;

import java.io.Serializable;

public interface Image extends Serializable {

	String getResolution();

	String getUrl();
}
