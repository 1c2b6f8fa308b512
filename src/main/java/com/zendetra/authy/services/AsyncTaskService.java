package com.zendetra.authy.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.api.NetworkHelper;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * For any task that needs to be run in a background thread without the UI thread monitoring it. Use this service
 * to react to events using the Otto#Bus.
 * <p/>
 * <b>Note:</b> For repeatable tasks, the intent must carry the execution mode (see {@code getIntent}) and may carry
 * the retry count and sleep time. {@code getRetryMode} reads this information to build the retry mechanism.
 * <p/>
 *
 * @param <T> The type you expect to get back
 */
public abstract class AsyncTaskService<T> extends IntentService implements IntentCallable<T> {
    /**
     * Used when the intent carries no retry count or sleep time, and for every setting when the
     * intent is null.
     */
    public static final long DEFAULT_SLEEP_TIME_MILLIS = 100;
    public static final int DEFAULT_RETRIES = 5;

    /**
     * Keys read by getRetryMode. getIntent stores only the mode, so callers who want other retry
     * counts or sleep times put those extras on the intent themselves.
     */
    protected static final String EXTRA_EXECUTION_MODE = "execution_mode";
    protected static final String EXTRA_RETRIES = "retries";
    protected static final String EXTRA_SLEEP_TIME_MILLIS = "sleep_time_millis";

    @Inject
    Bus bus;

    /**
     * For retryable tasks, there are some Modes to choose. Retry, Exponential Backoff. Simple means run only once and don't retry regardless.
     */
    public enum Mode {SIMPLE, RETRY, EXPONENTIAL_BACKOFF}

    public AsyncTaskService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any intent is handled, so bus is set
        // before postSuccess or postFail use it. inject is package-private, so subclasses must
        // live in this package.
        inject();
    }

    public Bus getBus() {
        return bus;
    }

    public void setBus(Bus b) {
        bus = b;
    }

    /**
     * The entrypoint for Bus#post event on an Mode specified intent. The subclass basically needs to
     * tell the service what events to post depending on the success or failure of the passed in action.
     *
     * @param intent the intent specified in getIntent()
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        ExecutionResult<T> result = executeOnIntent(intent);
        if (result.failed()) {
            postFail(result.getFailure());
        } else {
            postSuccess(result.getResult());
        }
    }

    /**
     * Runs the callable at least once. It runs again only while the last attempt failed, the mode
     * allows a retry and the network is online. Being offline after a failure returns that failure
     * at once.
     */
    ExecutionResult<T> executeOnIntent(Intent intent) {
        ExecutionMode retryMode;
        if (intent != null) {
            retryMode = getRetryMode(intent);
        } else {
            // getExecutionMode switches on the mode, so the default null from getMode throws
            // NullPointerException here. Subclasses that may get a null intent must override
            // getMode.
            retryMode = getExecutionMode(getMode(), DEFAULT_RETRIES, DEFAULT_SLEEP_TIME_MILLIS);
        }
        ExecutionResult<T> result;
        do {
            // The intent is passed through unchanged and may be null.
            result = retryMode.execute(this, intent);
            if (result.failed() && retryMode.shouldWait()) {
                // An interrupted sleep ends early and is ignored, and the loop goes on to its
                // checks.
                sleep(retryMode.getWaitTimeMillis());
            }
        } while (result.failed() && retryMode.shouldRetry() && isNetworkOnline());
        return result;
    }

    /**
     * This will use the default method in the NetworkHelper to check for connection.
     *
     * @return true if the network is online, false otherwise.
     */
    public boolean isNetworkOnline() {
        return NetworkHelper.isOnline(this);
    }

    /**
     * Abstract method for user to inject the members marked with the @Inject annotation and dagger dependencies.
     */
    abstract void inject();

    /**
     * A place to retrieve the mode to use when the service is started without an intent.
     *
     * @return null by default
     */
    protected Mode getMode() {
        return null;
    }

    public ExecutionMode getRetryMode(Intent intent) {
        Mode mode = (Mode) intent.getSerializableExtra(EXTRA_EXECUTION_MODE);
        // A missing mode extra means a single attempt with no retry.
        mode = mode == null ? Mode.SIMPLE : mode;

        // Missing extras fall back to 5 retries and 100 ms.
        return getExecutionMode(
                mode,
                intent.getIntExtra(EXTRA_RETRIES, DEFAULT_RETRIES),
                intent.getLongExtra(EXTRA_SLEEP_TIME_MILLIS, DEFAULT_SLEEP_TIME_MILLIS));
    }

    /**
     * This is the method you want to override to give a proper first Event when the operation is successful
     *
     * @param result The result will say it all
     * @return return a null value if you don't want to post an event on success. Otherwise return the event
     */
    public Object getOnSuccessEvent(T result) {
        return null;
    }

    /**
     * Posts only when getOnSuccessEvent gives a non-null event. Returns that event, or null when
     * nothing was posted.
     */
    public Object postSuccess(T result) {
        Object success = getOnSuccessEvent(result);
        if (success != null) {
            bus.post(success);
        }
        return success;
    }

    /**
     * This is the method you want to override to give a proper first Event when the operation fails
     *
     * @param failure Caused the operation to fail
     * @return return a null value if you don't want to post an event on failure. Otherwise return the failure event
     */
    public Object getOnFailEvent(Throwable failure) {
        return null;
    }

    /**
     * Same rule as postSuccess: a null event is not posted and is returned as null.
     */
    public Object postFail(Throwable failure) {
        Object fail = getOnFailEvent(failure);
        if (fail != null) {
            bus.post(fail);
        }

        return fail;
    }

    /**
     * failed() is true exactly when failure is non-null, so a successful run may still carry a
     * null result.
     */
    public static class ExecutionResult<T> {
        private T result;
        private Throwable failure;

        public ExecutionResult(T result, Throwable failure) {
            this.result = result;
            this.failure = failure;
        }

        public T getResult() {
            return result;
        }

        public Throwable getFailure() {
            return failure;
        }

        public boolean failed() {
            return failure != null;
        }
    }

    public interface ExecutionMode {
        <T> ExecutionResult<T> execute(IntentCallable<T> callable, Intent intent);

        /**
         * If this method returns false, the task is not run again.
         *
         * @return true if we should retry despite the the failure.
         */
        boolean shouldRetry();

        boolean shouldWait();

        /**
         * For Exponential backoff mode, this will continue to increase the sleep time based on the number
         * of times the method has run.
         *
         * @return The time to wait for (increase for exponential backoff mode).
         */
        long getWaitTimeMillis();
    }

    /**
     * One attempt and no wait: the wait time is 0, so shouldWait is false.
     */
    public static class SimpleExecutionMode extends AbstractExecutionMode {
        @Override
        public boolean shouldRetry() {
            return false;
        }

        @Override
        public long getWaitTimeMillis() {
            return 0;
        }
    }

    /**
     * runCount rises before each run, and retrying stops once it reaches retryCount. That gives
     * retryCount attempts in total: 5 gives 5 runs, and 0 or less gives 1. The same sleep follows
     * every failure.
     */
    public static class RetryMode extends AbstractExecutionMode {
        private long sleep;
        private int retryCount;

        private int runCount = 0;

        public RetryMode(int retryCount, long sleep) {
            this.sleep = sleep;
            this.retryCount = retryCount;
        }

        @Override
        public boolean shouldRetry() {
            return runCount < retryCount;
        }

        @Override
        public long getWaitTimeMillis() {
            return sleep;
        }

        @Override
        public <T> ExecutionResult<T> execute(IntentCallable<T> callable, Intent intent) {
            runCount++;
            return super.execute(callable, intent);
        }
    }

    /**
     * The wait is read after a run, so runCount is at least 1. With sleepTime 100, the first four
     * failures wait 200, 400, 800 and 1600 ms. The attempt count works as in RetryMode.
     */
    public static class ExponentialBackoffMode extends AbstractExecutionMode {
        private long sleepTime;
        private int retryCount;
        private int runCount = 0;

        public ExponentialBackoffMode(int retryCount, long sleepTime) {
            this.retryCount = retryCount;
            this.sleepTime = sleepTime;
        }

        @Override
        public boolean shouldRetry() {
            return runCount < retryCount;
        }


        @Override
        public long getWaitTimeMillis() {
            return (long) (sleepTime * Math.pow(2, runCount));
        }

        @Override
        public <T> ExecutionResult<T> execute(IntentCallable<T> callable, Intent intent) {
            runCount++;
            return super.execute(callable, intent);
        }
    }

    /**
     * Any Throwable from run, Errors included, becomes a failed result, so nothing the task throws
     * leaves execute.
     */
    public static abstract class AbstractExecutionMode implements ExecutionMode {
        @Override
        public <T> ExecutionResult<T> execute(IntentCallable<T> callable, Intent intent) {
            try {
                T result = callable.run(intent);
                return new ExecutionResult<T>(result, null);

            } catch (Throwable throwable) {
                return new ExecutionResult<T>(null, throwable);
            }
        }

        @Override
        public boolean shouldWait() {
            // A zero or negative wait never reaches Thread.sleep, which throws
            // IllegalArgumentException for negative values.
            return getWaitTimeMillis() > 0;
        }
    }

    /**
     * A null mode throws NullPointerException at the switch. A Mode added without a case here
     * yields null, which fails on the first execute.
     */
    public static ExecutionMode getExecutionMode(Mode mode, final int retries, final long sleepTime) {
        ExecutionMode min;
        switch (mode) {
            case SIMPLE:
                min = new SimpleExecutionMode();
                break;
            case EXPONENTIAL_BACKOFF:
                min = new ExponentialBackoffMode(retries, sleepTime);
                break;
            case RETRY:
                min = new RetryMode(retries, sleepTime);
                break;
            default:
                min = null;
        }
        return min;
    }

    public static Intent getIntent(Context context, Class<? extends AsyncTaskService> clazz, Mode mode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_EXECUTION_MODE, mode);
        return intent;
    }

    /**
     * Returns false on interrupt. The exception is swallowed, and Thread.sleep has already cleared
     * the thread's interrupted status.
     */
    private boolean sleep(long milis) {
        try {
            Thread.sleep(milis);
            return true;
        } catch (InterruptedException e) {
        }
        return false;
    }
}
