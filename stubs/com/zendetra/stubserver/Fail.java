// Stand-in server for the app's REST servers (not served): an error answer it sends.
package com.zendetra.stubserver;

/** An error answer: HTTP status and the {"error_code","message"} body that the app parses. */
final class Fail extends RuntimeException {
    final int status;
    final String code;

    Fail(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
