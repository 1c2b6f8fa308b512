/*
 * Builds the AuthyHit client from a Retrofit API, a ChangeableEndpoint and key storage kept in
 * shared preferences. The same endpoint instance is given to both the REST adapter and the hit
 * builder. get creates one shared factory on first use, and hit returns that factory's client, so
 * every caller after the first gets the same objects.
 */
package com.zendetra.authy.hit;

import android.content.Context;

import com.zendetra.hit.AuthyHit;
import com.zendetra.hit.model.api.AuthyHitApi;
import com.zendetra.hit.model.api.AuthyHitImpl;
import com.zendetra.hit.model.api.ChangeableEndpoint;
import com.zendetra.hit.model.storage.KeysStorage;
import com.zendetra.hit.model.storage.PreferencesKeyStorage;

import retrofit.RestAdapter;

public class HitFactory {

    public static final String STORAGE_LOCATION = "com.zendetra.hit.storage";

    /**
     * Created on the first call to get; only that first caller's context is used to open the
     * preferences, and contexts passed later are ignored.
     */
    private static HitFactory instance;
    private AuthyHit hit;
    private ChangeableEndpoint endpoint;
    private AuthyHitApi api;
    private KeysStorage storage;

    public HitFactory(Context context) {
        endpoint = new ChangeableEndpoint();
        api = createApi(endpoint);
        storage = createStorage(context);
        hit = createHit(endpoint, api, storage);
    }

    public static KeysStorage createStorage(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        return new PreferencesKeyStorage(context.getSharedPreferences(
                STORAGE_LOCATION, 0
        ));
    }

    public static AuthyHit createHit(
            ChangeableEndpoint endpoint,
            AuthyHitApi api,
            KeysStorage storage) {

        return new AuthyHitImpl.Builder()
            .setApi(api)
            .setEndpoint(endpoint)
            .setStorage(storage)
            .build();
    }

    public static AuthyHitApi createApi(ChangeableEndpoint endpoint) {
        // Request logging is turned off for this adapter.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        return adapter.create(AuthyHitApi.class);
    }

    public static HitFactory get(Context context) {
        if(instance == null) {
            instance = new HitFactory(context);
        }

        return instance;
    }

    public static AuthyHit hit(Context context) {
        return get(context).hit;
    }
}
