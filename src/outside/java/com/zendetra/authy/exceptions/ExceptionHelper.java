/*
 * Turns a Retrofit failure into one of the app's own exceptions and returns any other throwable
 * unchanged. Network-level failures become NetworkErrorException. An HTTP error with a body is
 * parsed as a ServerMessage and becomes a ServerErrorException carrying the URL, status and
 * message.
 */
package com.zendetra.authy.exceptions;

import com.zendetra.authy.models.data.ServerMessage;

import retrofit.RetrofitError;

public class ExceptionHelper {
    public static Throwable create(Throwable e) {

        if (e instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) e;
            if (retrofitError.isNetworkError()) {
                e = new NetworkErrorException();
            } else {
                // Non successful HTTP response
                // assume it is a Server message error
                try {
                    // With no body, nothing is replaced and the original RetrofitError is
                    // returned.
                    if (retrofitError.getBody() != null) {
                        ServerMessage message = (ServerMessage) retrofitError
                                .getBodyAs(ServerMessage.class);


                        ServerErrorException serverError = new ServerErrorException(
                                retrofitError.getUrl(), retrofitError
                                .getResponse().getStatus(), message
                                .getMessage());
                        e = serverError;
                    }
                } catch (Exception err) {
                }
            }
        }

        return e;
    }
}
