/*
 * Measures how far the device clock is from network time and stores that gap, rounded to whole
 * minutes, as the TOTP clock's correction. When run, it asks a NetworkTimeProvider built on this
 * instance's HTTP client for the time and subtracts the local millisecond clock. The TotpClock is
 * written only when the rounded value differs from the one it holds. A failed fetch leaves the
 * correction as it was.
 */
package com.zendetra.authy.models.otp.timesync;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.zendetra.authy.models.otp.time.TotpClock;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

public class SyncAuthenticatorTime implements Runnable {

	public static final String TAG = "Sync Authenticator Time";

	public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.47 Safari/537.36";

	private AndroidHttpClient httpClient = AndroidHttpClient.newInstance(USER_AGENT);
	private TotpClock totpClock;
	private NetworkTimeProvider networkTimeProvider;

	public SyncAuthenticatorTime(TotpClock totpClock) {
		this.networkTimeProvider = new NetworkTimeProvider(httpClient);
		this.totpClock = totpClock;
	}

	@Override
	public void run() {
		long ntpTime;
		try {
			ntpTime = networkTimeProvider.getNetworkTime();
		} catch (IOException ioException) {
			Log.e(TAG, "unable to sync time", ioException);
			return;
		} catch (Exception e) {
			Crashlytics.logException(e);
			return;
		} finally {
			httpClient.close();
		}
		// Local time is read after the fetch returns, so the time the request took is part of the
		// measured offset.
		long localTime = System.currentTimeMillis();
		long offsetValueInMillis = ntpTime - localTime;
		double offsetValueInMinutes = offsetValueInMillis / 60_000.0;
		// Math.round takes halves toward positive infinity: an offset of 90,000 ms is 1.5 minutes
		// and becomes 2, while -90,000 ms is -1.5 and becomes -1.
		int currentMinutesOffset = (int) Math.round(offsetValueInMinutes);
		if (currentMinutesOffset == totpClock.getTimeCorrectionMinutes()) {
			Log.d(TAG, "time correction did not change");
		} else {
			Log.d(TAG, "");
			totpClock.setTimeCorrectionMinutes(currentMinutesOffset);
		}
		httpClient.close();
	}
}
