/*
 * Shows one approval request and lets the user approve or deny it. onCreate reads the request id
 * and the account from the launching intent and looks the request up locally. If the request is
 * missing, it starts a fetch whose callback reads the intent again and then either renders the
 * request or closes the screen. Approve and deny hand the request to the transaction manager and
 * show a progress bar. The outcome arrives as bus events, which reach this activity only between
 * onResume and onPause, since registration happens there. The view is filled by observing a token
 * for the request from the view model.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.OneTouchEvent;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.analytics.events.AnalyticsUtilsKt;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.progress.IndeterminateProgressBar;
import com.zendetra.authy.ui.viewholders.hit.TransactionsShowViewHolder;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TransactionShowActivity extends Hilt_TransactionShowActivity implements TransactionsShowViewHolder.Listener {

    public static final String TAG = "TransactionShowActivity";
    /**
     * Key for the request's UUID string, which getTransaction resolves through the transaction
     * manager.
     */
    public static final String EXTRA_APPROVAL_REQUEST_ID = "extras.transaction_id";
    /**
     * Key for the serializable account model; it may be absent, in which case the account is
     * looked up by the request's serial id.
     */
    public static final String EXTRA_ONETOUCH_ACCOUNT = "extras.customer_account";

    @Inject
    TransactionManager txManager;

    @Inject
    Bus bus;

    @Inject
    AnalyticsController analyticsController;

    @Inject
    LockManager lockManager;

    @Inject
    SyncAuthyTokenUseCase syncAuthyTokenUseCase;

    private ApprovalRequest transaction;
    private OneTouchAccountModel oneTouchAccount;
    /**
     * Built once in onCreate and passed to every approve and deny call.
     */
    private TransactionManager.RetryUpdateOnError retryUpdateOnError;
    private TransactionsViewModel viewModel;
    private TransactionsShowViewHolder viewHolder;

    private ProgressHandler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected first, so every later step in this method can use the transaction
        // manager and the other dependencies.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(TransactionsViewModel.class);
        viewHolder = new TransactionsShowViewHolder(this, this);
        View view = viewHolder.inflate();
        setContentView(view);
        setTitle(getString(R.string.onetouch___transaction));

        ActivityExtensionsKt.supportEdgeToEdge(this,
                getColor(R.color.new_primary), false);
        this.progressHandler = new IndeterminateProgressBar(this);
        this.retryUpdateOnError = new RetryUpdateOnPublicKeyNotFoundError(syncAuthyTokenUseCase);

        this.oneTouchAccount = this.getOneTouchAccount(getIntent());
        this.transaction = this.getTransaction(getIntent());

        // Example: an intent whose id is not yet stored locally gives null here, so requests are
        // fetched and the callback renders the result; an id already stored is rendered at once.
        if (this.transaction == null) {
            this.fetchApprovalRequests();
        } else {

            // When the intent lacks the account, it falls back to a lookup by serial id, and that
            // lookup finishes the activity if it also fails.
            if (this.oneTouchAccount == null) {
                this.findOneTouchAccount();
            }

            this.renderTransactionView();
        }
    }

    private void fetchApprovalRequests() {
        this.progressHandler.show();

        // Requests in all four of these states are included in the fetch.
        List<ApprovalRequestStatusOption> statusOptions = new ArrayList<ApprovalRequestStatusOption>(){{
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.approved).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.denied).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build());
        }};

        List<OneTouchAccountModel> accountModelList = new ArrayList<>();

        // With a known account only that account's requests are fetched; otherwise an empty
        // account list is passed.
        if (this.oneTouchAccount != null) {
            OneTouchAccountModel[] oneTouchAccountModels = {oneTouchAccount};
            accountModelList = Arrays.asList(oneTouchAccountModels);
        }

        new FetchApprovalRequestsTask(
                getApplicationContext(), getFetchApprovalRequestsCallback(), statusOptions, accountModelList).execute();
    }

    private FetchApprovalRequestsCallback getFetchApprovalRequestsCallback() {
        return new FetchApprovalRequestsCallback(bus) {
            @Override
            public void onSuccess(FetchApprovalRequestsFinishedEvent data) {
                // The superclass posts the finished event to the bus before this activity reacts
                // to it.
                super.onSuccess(data);

                // The same intent id is resolved again after the fetch; if it is still null, the
                // request could not be found and the screen closes.
                TransactionShowActivity.this.transaction = TransactionShowActivity.this.getTransaction(getIntent());

                if (TransactionShowActivity.this.transaction == null) {
                    Log.e(TAG, "Unable to display Transaction");
                    TransactionShowActivity.this.finish();
                } else {

                    if (TransactionShowActivity.this.oneTouchAccount == null) {
                        TransactionShowActivity.this.findOneTouchAccount();
                    }

                    TransactionShowActivity.this.renderTransactionView();
                }

                // The progress bar shown by fetchApprovalRequests is hidden on both the success
                // and the failure path.
                TransactionShowActivity.this.progressHandler.hide();
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);

                TransactionShowActivity.this.progressHandler.hide();
                Log.e(TAG, "Unable to display Transaction");
                TransactionShowActivity.this.finish();
            }
        };
    }

    /**
     * Resolves the account when the intent lacked it and closes the screen if none is found; it
     * reads the request's serial id, so it must run only once transaction is non-null, as both
     * callers ensure.
     */
    private void findOneTouchAccount() {
        if (this.oneTouchAccount == null) {

            // The missing intent extra is logged as an exception even when the lookup below
            // succeeds.
            Log.logException(new IllegalArgumentException("One touch account model is null from intent"));
            this.oneTouchAccount = this.txManager.findAccountBySerialId(this.transaction.getSerialId());
        }

        if (this.oneTouchAccount == null) {

            Log.logException(new IllegalArgumentException("Unable to display transaction, one touch account model is null"));
            sendOneTouchAnalyticsEvent(EventType.ONETOUCH_MISSING_KEYPAIR);
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so update events only reach a resumed
        // activity.
        bus.register(this);
        // The request is read again on every resume, and a fetch is started again if it is still
        // not stored.
        this.transaction = this.getTransaction(getIntent());

        if (this.transaction == null) {
            this.fetchApprovalRequests();
        }
    }

    private void renderTransactionView() {
        if (this.transaction != null) {
            // The view is updated each time the observed token emits, while this activity's
            // lifecycle allows observation.
            viewModel.getToken(this.transaction).observe(this, token -> {
                this.viewHolder.update(this.transaction, token);
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Returns whatever the transaction manager finds for the id extra; if the extra is missing,
     * null is passed to the lookup.
     */
    public ApprovalRequest getTransaction(Intent intent) {
        String transactionId = intent.getStringExtra(TransactionShowActivity.EXTRA_APPROVAL_REQUEST_ID);
        return txManager.findApprovalRequest(transactionId);
    }

    public OneTouchAccountModel getOneTouchAccount(Intent intent) {
        return (OneTouchAccountModel) intent.getSerializableExtra(TransactionShowActivity.EXTRA_ONETOUCH_ACCOUNT);
    }

    @Override
    public void onApprove() {
        // The progress bar stays visible until onTransactionUpdated or onTransactionUpdateFailed
        // hides it.
        progressHandler.show();
        // Sends the account together with the enabled unlock methods, plus the last unlock
        // method's name and date from the lock manager.
        txManager.approve(
                transaction,
                oneTouchAccount,
                lockManager.getEnabledUnlockMethods(),
                lockManager.getLastUnlockMethod().name(),
                lockManager.getLastUnlockDate(),
                retryUpdateOnError
        );
        // Analytics is sent right after the request is handed over, not after the update
        // completes.
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_APPROVE);
    }

    @Override
    public void onDeny() {
        progressHandler.show();
        txManager.deny(
                transaction,
                oneTouchAccount,
                lockManager.getEnabledUnlockMethods(),
                lockManager.getLastUnlockMethod().name(),
                lockManager.getLastUnlockDate(),
                retryUpdateOnError
        );
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_DENY);
    }

    @Subscribe
    public void onTransactionUpdated(TransactionManager.TransactionUpdatedEvent event) {
        progressHandler.hide();

        // The toast reflects the status on the held request object; a request that is neither
        // approved nor denied closes without a toast.
        if (transaction.isApproved()) {
            Toast.makeText(this, R.string.hit___transaction_approved, Toast.LENGTH_LONG).show();
        } else if (transaction.isDenied()) {
            Toast.makeText(this, R.string.hit___transaction_denied, Toast.LENGTH_LONG).show();
        }

        finish();
    }

    @Subscribe
    public void onTransactionUpdateFailed(TransactionManager.TransactionUpdateFailedEvent event) {
        Log.d(TAG, "onTransactionUpdateFailed(" + event + ")");

        // Connection errors get the standard network dialog, and any other failure gets the
        // generic error dialog.
        if (event.getData().isConnectionError()) {
            DialogHelper.getStandarNetworkErrorDialog(this).show();
        } else {
            showUpdateFailMessage(event.getData());
        }

        progressHandler.hide();

        // The view is redrawn from the current request and token after the failure.
        viewModel.getToken(this.transaction).observe(this, token -> {
            viewHolder.update(transaction, token);
        });
    }

    public void showUpdateFailMessage(OneTouchException exception) {
        // Shows a fixed error title and message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialogs_error);
        builder.setMessage(R.string.hit___error_processing);

        try {
            builder.show();
        } catch (WindowManager.BadTokenException ex) {
            // The activity window is no longer valid, so the dialog is skipped.
        }
    }

    private void sendOneTouchAnalyticsEvent(EventType eventType) {
        // The cast relies on EventFactory returning a OneTouchEvent for the one-touch event types
        // passed here.
        OneTouchEvent event = (OneTouchEvent) EventFactory.createEvent(eventType);
        viewModel.getToken(transaction).observe(this, tokenToAnalyze -> {
            // Token details are added when a token is available, and the event is sent even
            // without one.
            if (tokenToAnalyze != null) {
                event.setInfoFromToken(AnalyticsUtilsKt.toAnalyticsToken(tokenToAnalyze));
            }
            analyticsController.sendOneTouchEvent(event);
        });
    }

    /**
     * Builds the launch intent: only the request's UUID is stored, so the activity looks the
     * request up again, while the account travels as a serializable extra.
     */
    public static Intent getIntent(Context context, ApprovalRequest transaction, OneTouchAccountModel accountModel) {
        final Intent intent = new Intent(context, TransactionShowActivity.class);
        intent.putExtra(TransactionShowActivity.EXTRA_APPROVAL_REQUEST_ID, transaction.getUuid());
        intent.putExtra(TransactionShowActivity.EXTRA_ONETOUCH_ACCOUNT, accountModel);
        return intent;
    }

    /**
     * Forwards fetch results onto the bus, posting the finished event on success and a failed
     * event wrapping the throwable on failure; the activity's subclass calls these first.
     */
    public static class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {

        private final Bus bus;

        public FetchApprovalRequestsCallback(Bus bus) {
            this.bus = bus;
        }

        @Override
        public void onSuccess(FetchApprovalRequestsFinishedEvent data) {
            this.bus.post(data);
        }

        @Override
        public void onFail(Throwable t) {
            this.bus.post(new FetchApprovalRequestsFailedEvent(t));
        }
    }

}
