/*
 * IOException subtype that carries only a message, so handlers of I/O errors catch it as well.
 */
package com.zendetra.authy.util;

import java.io.IOException;

public class InvalidPinException extends IOException
{
    private static final long serialVersionUID = 6529917996855737028L;

    public InvalidPinException(final String message)
    {
        super(message);
    }
}
