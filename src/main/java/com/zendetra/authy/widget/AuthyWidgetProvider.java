/*
 * Drives an all-accounts home-screen widget. On each onEnabled and onReceive it injects itself and
 * keeps the context, and update builds each widget's RemoteViews list backed by
 * AuthyWidgetService. Row taps arrive as onOpenApp, onCopyPaste or onCloseApp. Each of these edits
 * the per-widget opened and selected sets in WidgetMessages, then asks the list to reload. A
 * private timerList maps app ids to last-open times, and postCloseEvent uses it to fold an opened
 * row back after 90 seconds. selectedAppId is read here but never assigned in this class.
 */
package com.zendetra.authy.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.AccountEvent;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.models.analytics.events.AnalyticsUtilsKt;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.ThreadHelper;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * This class provide the necessary management to handle all-accounts widgets.
 **/
public class AuthyWidgetProvider extends AbstractAuthyWidgetProvider {

    //region Attributes
    private final HashMap<String, Long> timerList = new HashMap<>();

    /**
     * Shadows the base class field of the same name. Unqualified uses in this class reach this
     * one, and its injector fills both fields.
     */
    @Inject AnalyticsController analyticsController;
    @Inject LockManager lockManager;
    /**
     * Set only in onReceive. notifyDatasetChanged reads it, so any path that refreshes the list
     * relies on onReceive having run first on this instance.
     */
    private Context context;

    //endregion

    //region Public methods
    @Override
    public void onEnabled(Context context) {
        // Injection comes before super.onEnabled so the base class logic already sees the injected
        // fields.
        Authy.getDiComponent(context).inject(this);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection and the saved context come before super.onReceive, so anything it reaches sees
        // lockManager and a non-null context.
        Authy.getDiComponent(context).inject(this);
        this.context = context;
        super.onReceive(context, intent);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Any option change, such as a resize, drops both the selected and opened rows of this
        // widget before the list reloads.
        WidgetMessages.clearSelectedApps(appWidgetId);
        WidgetMessages.clearOpenedApps(appWidgetId);
        notifyDatasetChanged(appWidgetId);

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.update(context, appWidgetManager, appWidgetIds);
    }

    //endregion

    //region Callbacks
    @Override
    public void onOpenApp(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Token token) {
        Log.i("AuthyWidgetProvider", "onOpenApp clicked: " + appWidgetId + ", " + token);

        // When the app lock wants a PIN, every opened row of this widget is collapsed and the
        // unlock screen is shown. No code is revealed.
        if (lockManager.mustAskToken()) {
            closeAllApps(appWidgetId);
            openPinProtection(context);
            return;
        }

        // Encrypted tokens go to the decrypt screen instead. NEW_TASK is required to start an
        // activity from a non-activity context, and NO_HISTORY keeps that screen off the back
        // stack.
        if (token.isEncrypted()) {
            Intent intent = DecryptAccountsActivity.getIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
            return;
        }

        // Arms the 90 second auto-close before the row is marked opened. When the delayed check
        // runs, it only acts if the row is still open.
        postCloseEvent(selectedAppId, appWidgetId);

        // handle the opened state only to keep activated the view.
        WidgetMessages.addOpenedAppId(selectedAppId, appWidgetId);

        // Marks the row as both opened and selected. The list reload then shows it expanded.
        WidgetMessages.addSelectedAppId(selectedAppId, appWidgetId);
        notifyDatasetChanged(appWidgetId);

        sendWidgetEvent(context, EventType.WIDGET_TOKEN_OPENED, token);
    }

    @Override
    public void onCopyPaste(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Token token) {
        if (lockManager.mustAskToken()) {
            closeAllApps(appWidgetId);
            openPinProtection(context);
            return;
        }

        String otp;

        // If the code can't be produced, the user sees a corrupted-account toast, an
        // ACCOUNT_CORRUPTED event carries the stack trace, and otp becomes "------". That dash
        // string is then shown in the copied toast and put on the clipboard like a real code.
        try {
            otp = token.getOtp();
        } catch (CryptoException e) {
            Toast.makeText(context, R.string.toast_error_corrupted_account, Toast.LENGTH_SHORT).show();
            AccountEvent event = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_CORRUPTED);
            event.setInfoFromToken(AnalyticsUtilsKt.toAnalyticsToken(token));
            event.setCorruptedAccountError(android.util.Log.getStackTraceString(e));
            analyticsController.sendAccountEvent(event);

            otp = "------";
        }

        String toastMessage = String.format(context.getString(R.string.widget_layout_copied), otp);
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();

        // handle the opened state only to keep activated the view.
        WidgetMessages.addOpenedAppId(selectedAppId, appWidgetId);

        // Unlike onOpenApp, this path posts no close event, so a row opened by copying gets no 90
        // second timer here.
        notifyDatasetChanged(appWidgetId);

        // copy the TOTP to the clipboard.
        ActivityHelper.copyToClipboard(otp, context);

        sendWidgetEvent(context, EventType.WIDGET_TOKEN_COPIED, token);
    }

    @Override
    public void onCloseApp(Context context, AppWidgetManager appWidgetManager,
                              int appWidgetId, Token token) {

        // Closing keeps the row selected but clears its opened state.
        WidgetMessages.addSelectedAppId(selectedAppId, appWidgetId);
        WidgetMessages.removeOpenedApp(selectedAppId, appWidgetId);

        notifyDatasetChanged(appWidgetId);

        sendWidgetEvent(context, EventType.WIDGET_TOKEN_CLOSED, token);
    }
    //endregion

    private void closeAllApps(int appWidgetId) {
        WidgetMessages.clearOpenedApps(appWidgetId);
        notifyDatasetChanged(appWidgetId);
    }

    private void openPinProtection(Context context) {
        Intent intent = new Intent(context, UnlockWidgetActivity.class);
        // setFlags replaces any existing flags instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    //region Private methods
    /**
     * Update all widgets.
     *
     * @param context          Context.
     * @param appWidgetManager AppWidgetManager.
     * @param appWidgetIds     int[].
     */
    private void update(Context context, AppWidgetManager appWidgetManager,
                        int[] appWidgetIds) {

        // An empty id array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            this.update(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Update a widget.
     *
     * @param context          Context.
     * @param appWidgetManager AppWidgetManager.
     * @param appWidgetId      int.
     */
    private void update(Context context, AppWidgetManager appWidgetManager,
                        int appWidgetId) {

        // create the service.
        Intent serviceIntent = new Intent(context, AuthyWidgetService.class);
        // Intent equality ignores extras, so the widget id is also written into the data URI. This
        // gives each widget a distinct service intent, and so its own list factory.
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // get the absolute layout, this xml resource.
        RemoteViews widgetLayout = new RemoteViews(context.getPackageName(),
                R.layout.widget_layout);

        // add the widgetLayout.
        widgetLayout.setRemoteAdapter(R.id.listViewWidgetsApps, serviceIntent);
        // The no-apps text shows whenever the remote adapter has no rows.
        widgetLayout.setEmptyView(R.id.listViewWidgetsApps, R.id.textViewNoApps);

        // set a "pending" intent.
        Intent selectRowIntent = getSelectRowIntent(context, appWidgetId);
        // From API 31 a PendingIntent must declare its mutability. This list template must be
        // mutable, or the rows' fill-in intents (action and account id) are dropped.
        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 the template must be mutable, so rows can merge in their fill-in extras.
        if (Build.VERSION.SDK_INT >= 31) {
            intentFlags = intentFlags | PendingIntent.FLAG_MUTABLE;
        }
        // Every widget uses request code 0. Their PendingIntents stay apart only because
        // getSelectRowIntent appends the widget id to the action.
        PendingIntent selectRowPendingIntent = PendingIntent.getBroadcast(
                context, 0, selectRowIntent, intentFlags);

        // set the application intent.
        widgetLayout.setPendingIntentTemplate(R.id.listViewWidgetsApps, selectRowPendingIntent);

        Intent openAuthyIntent = getOpenAuthyIntent(context, appWidgetId);
        // This click carries no fill-in data, so it can be immutable on API 31 and above. Its
        // action is the same for every widget, so FLAG_UPDATE_CURRENT reuses one PendingIntent for
        // all of them.
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent openAuthyPendingIntent = PendingIntent.getBroadcast(
                    context, 0, openAuthyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            widgetLayout.setOnClickPendingIntent(R.id.textViewNoApps, openAuthyPendingIntent);
        } else {
            PendingIntent openAuthyPendingIntent = PendingIntent.getBroadcast(
                    context, 0, openAuthyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            widgetLayout.setOnClickPendingIntent(R.id.textViewNoApps, openAuthyPendingIntent);
        }

        // Pushes the full layout, replacing whatever the host showed for this id.
        appWidgetManager.updateAppWidget(appWidgetId, widgetLayout);
    }

    /**
     * Notify the dataset.
     *
     * @param appWidgetId Widget identifier.
     */
    private void notifyDatasetChanged(final int appWidgetId) {
        // Uses the context field saved in onReceive, not a parameter.
        getAppWidgetManager(context).notifyAppWidgetViewDataChanged(
                appWidgetId, R.id.listViewWidgetsApps);
    }

    /**
     * Post the close event.
     *
     * @param selectedAppId Selected app identifier.
     * @param appWidgetId   App widget identifier.
     */
    private void postCloseEvent(String selectedAppId, int appWidgetId) {
        // Stores now and then reads it back, so openDate is the current time. For example, a row
        // opened at time T is checked at T+90000 ms.
        updateLastOpenDate(selectedAppId);
        final Long openDate = getLastOpenedDate(selectedAppId);

        // Posted with a 90000 ms delay, keyed by selectedAppId.
        ThreadHelper.postAndClear(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                // Does nothing if less than 90000 ms has passed since the captured open time, or
                // if the row was closed meanwhile.
                if ((now - openDate) < 90000L || !WidgetMessages.isOpenedApp(selectedAppId, appWidgetId)) {
                    return;
                }

                Log.i("AuthyWidgetProvider", "postCloseEvent called: success, " + (now - openDate) + ", od: " + openDate);

                // Collapses the row and leaves it as the only selected row of this widget.
                WidgetMessages.removeOpenedApp(selectedAppId, appWidgetId);
                WidgetMessages.clearSelectedApps(appWidgetId);
                WidgetMessages.addSelectedAppId(selectedAppId, appWidgetId);

                notifyDatasetChanged(appWidgetId);

                // Refreshes the stored time for this app after the auto-close.
                updateLastOpenDate(selectedAppId);
            }
        }, 90000L, selectedAppId);
    }

    /**
     * Open the Authy app.
     *
     * @param context     Context.
     * @param appWidgetId App widget identifier.
     */
    private Intent getOpenAuthyIntent(Context context, int appWidgetId) {
        Intent openIntent = new Intent(context, AuthyWidgetProvider.class);
        openIntent.setAction("action.open_authy");
        return openIntent;
    }

    /**
     * Select a row.
     *
     * @param context     Context.
     * @param appWidgetId App widget identifier.
     */
    private Intent getSelectRowIntent(Context context, int appWidgetId) {
        Intent selectRowIntent = new Intent(context, AuthyWidgetProvider.class);
        // The widget id is appended to the action so each widget's template PendingIntent differs
        // even with request code 0.
        selectRowIntent.setAction("action.select_row" + appWidgetId);
        selectRowIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return selectRowIntent;
    }

    private void updateLastOpenDate(String selectedAppId) {
        timerList.put(selectedAppId, System.currentTimeMillis());
    }

    private long getLastOpenedDate(String selectedAppId) {
        Long value = timerList.get(selectedAppId);
        // An app with no recorded open time reads as 0.
        return value == null ? 0 : value;
    }
    //endregion
}
