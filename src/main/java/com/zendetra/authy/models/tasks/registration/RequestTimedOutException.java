/*
 * Signals that registration polling used up its query limit while the request was still pending,
 * and supplies a string resource for its message.
 */
package com.zendetra.authy.models.tasks.registration;

import com.zendetra.authy.R;
import com.zendetra.authy.models.exceptions.HasErrorRes;

public class RequestTimedOutException extends Exception implements HasErrorRes{

    private static final long serialVersionUID = -2829429514299403864L;

    @Override public int getErrorMessageRes(){

        return R.string.registration___timed_out;
    }

}
