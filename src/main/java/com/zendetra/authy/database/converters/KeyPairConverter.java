/*
 * Stores a KeyPair in a String database column for DBFlow. Both directions are delegated to
 * Crypto, and each input is checked for presence first.
 */
package com.zendetra.authy.database.converters;

import com.zendetra.authy.models.crypto.Crypto;
import com.zendetra.authy.util.Preconditions;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.security.KeyPair;

public class KeyPairConverter extends TypeConverter<String, KeyPair> {

    @Override
    public String getDBValue(KeyPair model) {
        // The presence check runs before Crypto.serialize is reached.
        Preconditions.assertThat(model != null, "KeyPair should not be null");
        return Crypto.serialize(model);
    }

    @Override
    public KeyPair getModelValue(String data) {
        Preconditions.assertNotNull(data, "data should not be null");
        // The cast assumes that Crypto.deserialize returns a KeyPair for text that getDBValue
        // wrote.
        return (KeyPair) Crypto.deserialize(data);
    }
}
