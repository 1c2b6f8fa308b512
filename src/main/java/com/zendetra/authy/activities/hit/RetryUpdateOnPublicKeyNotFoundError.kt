/*
 * Decides whether a failed transaction update is retried: only for the PUBLIC_KEY_NOT_FOUND_ERROR
 * code and while fewer than MAX_RETRIES attempts were made. A retry first syncs tokens on the IO
 * dispatcher, then posts the runnable after DELAY seconds, and finishRetry resets the count.
 */
package com.zendetra.authy.activities.hit

import android.os.Handler
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.common.utils.launch
import com.zendetra.onetouch.OneTouchException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import java.util.concurrent.TimeUnit

class RetryUpdateOnPublicKeyNotFoundError(
	private val syncAuthyTokenUseCase: SyncAuthyTokenUseCase
) : TransactionManager.RetryUpdateOnError {

	private var retryCount = 0
	/**
	 * The no-argument Handler binds to the constructing thread's looper, so retries run there and
	 * not on the IO dispatcher.
	 */
	private val handler = Handler()

	override fun shouldRetry(oneTouchException: OneTouchException): Boolean {
		// Counts 0, 1 and 2 pass, so after the third executeRetry it stops.
		return retryCount < MAX_RETRIES && PUBLIC_KEY_NOT_FOUND_ERROR == oneTouchException.errorCode
	}

	override fun executeRetry(retryRunnable: Runnable) {
		retryCount++

		// Sync the tokens first, then retry once the sync has completed
		Dispatchers.IO.launch {
			syncAuthyTokenUseCase.syncAuthyTokens().collect()
			schedule(retryRunnable)
		}
	}

	override fun finishRetry() {
		retryCount = 0
	}

	override fun postpone(retryRunnable: Runnable) {
		schedule(retryRunnable)
	}

	private fun schedule(retryRunnable: Runnable) {
		handler.postDelayed(retryRunnable, TimeUnit.SECONDS.toMillis(DELAY))

	}

	companion object {
		private const val DELAY = 3L
		private const val MAX_RETRIES = 3
		private const val PUBLIC_KEY_NOT_FOUND_ERROR = "60129"
	}
}
