/*
 * Stores any Serializable value in a String column. Writing Java-serializes the model into memory
 * and Base64-encodes the bytes. Reading decodes and deserializes in the reverse order. I/O and
 * class-lookup failures are rethrown as unchecked RuntimeException.
 */
package com.zendetra.authy.database.converters;

import android.util.Base64;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableTypeConverter<T extends Serializable> extends TypeConverter<String, T> {

    @Override
    public String getDBValue(T model) {
        String serializedStr;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            (new ObjectOutputStream(byteOut)).writeObject(model);
            // NO_WRAP gives a single line with no newline characters. The decode below uses the
            // same flag.
            serializedStr = Base64.encodeToString(byteOut.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return serializedStr;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getModelValue(String data) {
        try {
            byte[] decodedBytes = Base64.decode(data, Base64.NO_WRAP);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(decodedBytes);
            ObjectInputStream in = new ObjectInputStream(byteIn);
            // The cast is unchecked, so a stored object of another class fails only where the
            // caller uses it as T.
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
