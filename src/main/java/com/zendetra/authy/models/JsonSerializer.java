/*
 * Abstracts JSON conversion; fromJson takes a reflective Type so generic targets can be described.
 */
package com.zendetra.authy.models;

import java.lang.reflect.Type;

public interface JsonSerializer {

    String toJson(Object object);
    <T> T fromJson(String json, Type type);

}
