package com.zendetra.authy.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.app_protection.LockManager;

/**
 * Static helpers shared by the screens: the application context set at start, the main-thread
 * handler, the clipboard, failure dialogs and the PIN prompt.
 */
public class ActivityHelper {

    private static Application application;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setApplicationContext(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * In a debuggable build, logs an exception naming the caller when it runs on the main thread.
     */
    public static void checkIsNotMainThreadOnDebug(String where) {
        if (application == null
                || (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.logException(new IllegalStateException(where + " called on the main thread"));
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The device's MAC address as MacAddressHelper keeps it (stored after the first read). */
    public static String getMacAddress(Context context) {
        return new MacAddressHelper(context).getMacAddress();
    }

    public static void showFailureDialog(String title, String message, Activity activity) {
        if (activity.isFinishing()) return;
        DialogHelper.getSimpleDialog(title, message, activity).show();
    }

    /**
     * Starts the PIN screen over the activity when the app is locked.
     */
    public static void askPinIfNeeded(Activity activity, LockManager lockManager, boolean enableUpNavigation) {
        if (lockManager.mustAskToken()) {
            activity.startActivity(PinActivity.getIntent(activity, enableUpNavigation));
        }
    }

    public static void askPinIfNeeded(Activity activity, LockManager lockManager) {
        askPinIfNeeded(activity, lockManager, true);
    }
}
