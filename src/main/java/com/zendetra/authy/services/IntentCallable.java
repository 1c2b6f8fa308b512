/*
 * Work run with an intent; anything it throws becomes a failed ExecutionResult.
 */
package com.zendetra.authy.services;

import android.content.Intent;

public interface IntentCallable<T> {
    T run(Intent intent) throws Exception;
}
