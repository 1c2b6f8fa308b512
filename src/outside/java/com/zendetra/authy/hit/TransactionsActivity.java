/*
 * Lists the HIT transactions for one account and offers removing that account. onResume registers
 * both the activity and the view on the bus, selects the pending list, finds the account from the
 * intent's id, and then loads and syncs its transactions. Each TransactionsChangedEvent received
 * while registered saves the collection. onPause unregisters both. The remove menu item asks for
 * confirmation before it removes the account and finishes.
 */
package com.zendetra.authy.hit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zendetra.authy.Authy;
import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.events.EventBus;
import com.zendetra.authy.hit.views.TransactionsView;
import com.zendetra.authy.models.HitAccount;
import com.zendetra.authy.models.HitAccountCollection;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.authy.util.DialogHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class TransactionsActivity extends BaseActivity {
    public static final String EXTRA_ACCOUNT_ID = "com.zendetra.extras.account_id";

    private TransactionsView view;
    private TransactionsCollection transactionsCollection;
    private HitAccount account;
    private Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bus = EventBus.get();
        view = new TransactionsView(this);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        // The view is registered separately so it gets the same collection events as the activity;
        // onPause unregisters it as well.
        view.register(bus);
        // The view's pending handler is called on every resume, before the account is looked up.
        view.onPendingClicked();

        String accountId = getAccountId();
        HitAccountCollection hitAccounts = getHitAccounts();
        // Used without a null check, so the id in the intent must match an existing account.
        account = hitAccounts.find(accountId);
        
        view.setAccountId(accountId);
        transactionsCollection = account.getTransactions();
        // Load runs before sync; any change event either one posts while the activity is
        // registered is saved by onTransactionsChanged.
        transactionsCollection.load();
        transactionsCollection.sync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
        view.unregister(bus);
    }

    @Subscribe
    public void onTransactionsChanged(TransactionsCollection.TransactionsChangedEvent e) {
        // The whole collection is saved on every change event.
        transactionsCollection.save();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_account, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The superclass handles the item first; this method then returns true for every item, not
        // only remove.
        super.onMenuItemSelected(featureId, item);
        if(item.getItemId() == R.id.remove) {
            AlertDialog dialog = DialogHelper.getSimpleDialog("Remove account", "Are you sure you want to remove this account", this);
            // Confirming removes the account from the application's collection and closes the
            // screen; the negative button only closes the dialog.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.general_yes_lc), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HitAccountCollection hitAccounts = getHitAccounts();
                    hitAccounts.remove(account);
                    finish();
                }
            });

            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.general_no_lc), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // nothing
                }
            });

            dialog.show();
        }
        return true;
    }

    public String getAccountId() {
        return getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
    }

    public HitAccountCollection getHitAccounts() {
        Authy authy = (Authy) getApplication();
        return authy.getHitAccounts();
    }

    /**
     * Only the account's id travels in the intent; onResume uses it to look the account up again.
     */
    public static Intent getTransactionsIntent(Context context, HitAccount account) {
        Intent intent = new Intent(context, TransactionsActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_ID, account.getId());
        return intent;
    }
}
