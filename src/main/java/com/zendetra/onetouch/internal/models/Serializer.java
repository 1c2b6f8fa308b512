/*
 * serialize writes an object with Java serialization and Base64-encodes the bytes on one line.
 * deserialize reverses both steps, so a string from one can be fed to the other.
 */
package com.zendetra.onetouch.internal.models;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object (a key) into a Base64 string and back.
 */
public class Serializer {

    public String serialize(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing flushes the stream's buffered data, so toByteArray sees every written byte.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public Object deserialize(String serialized) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(serialized, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers handle a single checked exception type.
            throw new IOException(e);
        } finally {
            // Runs whether readObject returns or throws.
            in.close();
        }
    }
}
