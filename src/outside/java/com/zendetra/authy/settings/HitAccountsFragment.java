/*
 * Lists the app's hit accounts through a HitAccountsView and keeps the shared collection, taken
 * from the Authy application object, in step with events on the app's Otto bus. While resumed, the
 * view and this fragment are registered on the bus and the collection is loaded. A loaded event
 * triggers asset and transaction syncs, a transactions change triggers notifyChanges, and a
 * scanned AuthyHitUri adds an account. onPause undoes both registrations so no events arrive while
 * paused.
 */
package com.zendetra.authy.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendetra.authy.Authy;
import com.zendetra.authy.events.EventBus;
import com.zendetra.authy.hit.views.HitAccountsView;
import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.HitAccountCollection;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.hit.model.AuthyHitUri;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class HitAccountsFragment extends Fragment {
    private Bus bus;
    private HitAccountCollection hitAccounts;
    private HitAccountsView transactionsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bus = EventBus.get();
        // The fragment is attached by onCreate, so getActivity is usable here; the collection
        // belongs to the application object and outlives this fragment.
        hitAccounts = getHitAccounts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        transactionsView = new HitAccountsView(getActivity());
        return transactionsView;
    }

    @Override
    public void onResume() {
        super.onResume();

        transactionsView.register(bus);
        bus.register(this);
        // Loading after both registrations lets events posted by the load reach the view and this
        // fragment.
        hitAccounts.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        transactionsView.unregister(bus);
        bus.unregister(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Subscribe
    public void onError(BaseCollection.ErrorCapturedEvent event){
        // Casts the event data to a Throwable and only prints its stack trace; nothing is shown to
        // the user.
        Throwable e = (Throwable) event.getData();
        e.printStackTrace();
    }

    @Subscribe
    public void onHitUriScanned(AuthyHitUri uri){
        hitAccounts.add(
            uri.getAppUrl(),
            uri.getAuthToken(),
            uri.getAppName(),
            true
        );
    }

    @Subscribe
    public void onHitAccountLoaded(HitAccountCollection.HitAccountsLoadedEvent event){
        hitAccounts.syncAssets();
        hitAccounts.syncTransactions();
    }

    @Subscribe
    public void onTransactionsChanged(TransactionsCollection.TransactionsChangedEvent event){
        hitAccounts.notifyChanges();
    }

    public HitAccountCollection getHitAccounts(){
        Authy app = (Authy) getActivity().getApplication();
        return app.getHitAccounts();
    }
}
