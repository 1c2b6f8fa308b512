/*
 * Builds an AuthyHit client for one server URL: a Retrofit REST API with request logging off, plus
 * key storage in a private SharedPreferences file named by storageLocation, so each distinct name
 * keeps its keys apart.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.hit.AuthyHit;
import com.zendetra.hit.model.api.AuthyHitApi;
import com.zendetra.hit.model.api.AuthyHitImpl;
import com.zendetra.hit.model.storage.KeysStorage;
import com.zendetra.hit.model.storage.PreferencesKeyStorage;

import retrofit.RestAdapter;

public class HitFactory {
    public HitFactory() {}

    public AuthyHit create(Context context, String url, String storageLocation){
        AuthyHitApi api = new RestAdapter.Builder()
                .setEndpoint(url)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build().create(AuthyHitApi.class);
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        KeysStorage storage = new PreferencesKeyStorage(context.getSharedPreferences(storageLocation, Context.MODE_PRIVATE));
        AuthyHit hit = new AuthyHitImpl.Builder()
                .setApi(api)
                .setStorage(storage)
                .build();
        return hit;
    }

}
