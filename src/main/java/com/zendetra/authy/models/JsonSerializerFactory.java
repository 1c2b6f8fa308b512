package com.zendetra.authy.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * The Gson that stores models as JSON; dates are read with AuthyDateTypeAdapter, which also
 * accepts malformed date strings.
 */
public class JsonSerializerFactory {

    private static Gson gson;

    public static synchronized Gson get() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new AuthyDateTypeAdapter())
                    .create();
        }
        return gson;
    }
}
