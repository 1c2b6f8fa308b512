/*
 * Background job that reads network time through the injected OkHttpClient, passes it to the
 * shared MovingFactorCorrector and reports the outcome on the Otto bus. onCreate injects the
 * fields first and then builds the NetworkTimeProvider, because the provider needs httpClient.
 * Callers queue work through the static enqueueWork. Each onHandleWork run posts exactly one
 * event: TimeSyncSuccessful, or TimeSyncFailed carrying the exception.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.SafeJobIntentService;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.otp.timesync.NetworkTimeProvider;
import com.zendetra.authy.util.Log;
import com.zendetra.data.time_corrector.MovingFactorCorrector;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

@Deprecated
public class TimeSyncService extends SafeJobIntentService {

    /**
     * Every enqueueWork call uses this single id, so all sync requests share one job.
     */
    private static final int JOB_ID = 1542740472;
    public static final String TAG = "TimeSyncService";

    @Inject
    OkHttpClient httpClient;

    @Inject
    Bus bus;

    private NetworkTimeProvider networkTimeProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the provider is built on the next line; without it, httpClient
        // would still be null.
        Authy.getDiComponent(this).inject(this);
        networkTimeProvider = new NetworkTimeProvider(httpClient);
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, TimeSyncService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        long networkTime;
        Log.d(TAG, "calling TimeSyncService");
        try {
            networkTime = networkTimeProvider.getNetworkTime();
        } catch (Exception e) {
            Log.w(TAG, "unable to sync time");
            bus.post(new TimeSyncFailed(e));
            return;
        }
        // The correction is updated before it is read back, so the logged value reflects this
        // sync.
        MovingFactorCorrector.INSTANCE.updateMovingFactorCorrection(networkTime);
        long correction = MovingFactorCorrector.INSTANCE.getMovingFactor();
        Log.d(TAG, "time correction: " + correction);
        bus.post(new TimeSyncSuccessful());
    }

    public static class TimeSyncSuccessful {}

    public static class TimeSyncFailed {
        Throwable error;

        public TimeSyncFailed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
