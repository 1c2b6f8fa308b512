package com.zendetra.authy.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads objects stored by earlier versions of a class: when the stored serialVersionUID differs
 * from the local class's, the local class description is used instead of failing.
 */
public class ForcedObjectInputStream extends ObjectInputStream {

    public ForcedObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass streamDescriptor = super.readClassDescriptor();
        Class<?> localClass;
        try {
            localClass = Class.forName(streamDescriptor.getName());
        } catch (ClassNotFoundException e) {
            return streamDescriptor;
        }
        ObjectStreamClass localDescriptor = ObjectStreamClass.lookup(localClass);
        if (localDescriptor != null
                && localDescriptor.getSerialVersionUID() != streamDescriptor.getSerialVersionUID()) {
            return localDescriptor;
        }
        return streamDescriptor;
    }
}
