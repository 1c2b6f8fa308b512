/*
 * Maps a SecureString to a String column through its toString and its String constructor.
 */
package com.zendetra.authy.database.converters;

import com.zendetra.authy.database.SecureString;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class SecureStringConverter extends TypeConverter<String, SecureString> {

    @Override
    public String getDBValue(SecureString model) {
        // A null model throws NullPointerException here. The round trip needs toString to give
        // text the constructor accepts.
        return model.toString();
    }

    @Override
    public SecureString getModelValue(String data) {
        return new SecureString(data);
    }
}
