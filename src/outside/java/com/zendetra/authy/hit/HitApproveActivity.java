/*
 * Shows one approval request for one account and lets the user approve or deny it. onResume
 * registers on the event bus, reads the request and account ids from the intent, and loads that
 * account's transactions. Results arrive as bus events. When the transactions load, the activity
 * looks up the request and fills the view. A status change shows an approved or denied message
 * whose OK button closes the screen. An error opens the network dialog and re-enables the buttons.
 * Approve and deny taps reach the activity through HitApproveView.Listener and are forwarded to
 * the collection with the stored request id.
 */
package com.zendetra.authy.hit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UI.dialogs.NetworkErrorDialog;
import com.zendetra.authy.events.EventBus;
import com.zendetra.authy.hit.views.HitApproveView;
import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.HitAccount;
import com.zendetra.authy.models.HitAccountCollection;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.hit.model.ApprovalRequest;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class HitApproveActivity extends BaseActivity implements HitApproveView.Listener {

    /**
     * Both keys are written by getHitActivity and read in onResume.
     */
    public static final String EXTRA_APPROVAL_REQUEST_ID = "com.zendetra.extras.extra_approval_request";
    public static final String EXTRA_ACCOUNT_ID = "com.zendetra.extras.extra_account_id";

    private String requestId;
    private HitApproveView hitApproveView;
    private TransactionsCollection transactionsCollection;
    private NetworkErrorDialog errorDialog;
    private AlertDialog messageDialog;
    private Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorDialog = new NetworkErrorDialog(this);
        // A single dialog created with empty text; showMessage fills in its title, message and
        // button each time before showing it.
        messageDialog = DialogHelper.getSimpleDialog("", "", this);

        hitApproveView = new HitApproveView(this);
        hitApproveView.setListener(this);

        setContentView(hitApproveView);

        bus = EventBus.get();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens before load() is called, so any event posted while loading can
        // reach the subscribers below.
        bus.register(this);

        Intent intent = getIntent();
        requestId = intent.getStringExtra(EXTRA_APPROVAL_REQUEST_ID);

        String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
        // The lookup result is used without a null check, so the account id in the intent must
        // exist in the application's account collection.
        HitAccount account = getHitAccount(accountId);

        transactionsCollection = account.getTransactions();
        transactionsCollection.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events are received only while the
        // activity is in the foreground.
        bus.unregister(this);
        errorDialog.dismiss();
    }

    @Override
    public void onApproveTransaction() {
        transactionsCollection.approve(requestId);
    }

    public HitAccount getHitAccount(String accountId) {
        Authy app = (Authy) getApplication();
        HitAccountCollection coll = app.getHitAccounts();
        return coll.find(accountId);
    }

    @Subscribe
    public void onTransactionsLoaded(TransactionsCollection.TransactionsChangedEvent e) {
        // A request id missing from the loaded collection is reported to the user.
        ApprovalRequest req = transactionsCollection.find(requestId);
        if(req == null) {
            errorDialog.show(new RuntimeException("unable to find ApprovalRequest with id {" + requestId + "} in " + transactionsCollection));
            return;
        }

        // Only the request's extra info is passed to the view.
        hitApproveView.updateView(req.getExtraInfo());
    }

    @Subscribe
    public void onTransactionUpdated(TransactionsCollection.StatusChanged e) {
        if(e.isApproved()) {
            showMessage(R.string.hit___transaction_approved_title, R.string.hit___transaction_approved);
        } else {
            showMessage(R.string.hit___transaction_denied_title, R.string.hit___transaction_denied);
        }
    }

    @Subscribe
    public void onError(BaseCollection.ErrorCapturedEvent e) {
        Throwable t = e.getData();
        errorDialog.show(t);

        // Buttons are re-enabled after an error so approve or deny can be tried again.
        hitApproveView.enableButtons();
    }

    @Override
    public void onDenyTransaction() {
        transactionsCollection.deny(requestId);
    }

    /**
     * The positive button finishes the activity, so either outcome message closes the screen once
     * acknowledged.
     */
    public void showMessage(int title, int description) {
        messageDialog.setTitle(title);
        messageDialog.setMessage(getString(description));

        messageDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        messageDialog.show();
    }

    /**
     * Builds the intent that carries both ids read back in onResume.
     */
    public static final Intent getHitActivity(
            Context context,
            String requestId, 
            String accountId) {

        Intent intent = new Intent(context, HitApproveActivity.class);
        intent.putExtra(EXTRA_APPROVAL_REQUEST_ID, requestId);
        intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
        return intent;
    }

}
