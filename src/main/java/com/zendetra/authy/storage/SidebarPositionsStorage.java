/*
 * Stores an array of strings as JSON under a fixed key. A missing value is turned into an empty
 * array, and saves of an empty array are ignored.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

public class SidebarPositionsStorage extends JsonSerializerStorage<String[]> {

    public static final String STORAGE_LOCATION = "authy.storage.sidebarApps";

    static private TypeToken<String[]> getTypeToken() {
        TypeToken<String[]> typeToken = new TypeToken<String[]>() {};
        return typeToken;
    }

    public SidebarPositionsStorage(Context context) {
        super(context, getTypeToken(), STORAGE_LOCATION);
    }

    @Override
    public String[] load() {
        String[] apps = super.load();
        if (apps == null)
            return new String[]{};
        return apps;
    }

    /**
     * We do not save empty arrays.
     */
    @Override
    public void save(String[] value) {
        // Saving an empty array leaves the earlier stored array in place, so the next load returns
        // that older array.
        if(value.length > 0)
            super.save(value);
    }
}
