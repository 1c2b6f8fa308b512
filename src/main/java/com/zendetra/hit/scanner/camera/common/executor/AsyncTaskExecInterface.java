/*
 * Runs a given AsyncTask with its typed arguments through one method.
 */
package com.zendetra.hit.scanner.camera.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

  <T> void execute(AsyncTask<T, ?, ?> task, T... args);

}
