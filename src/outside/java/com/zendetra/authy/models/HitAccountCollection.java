/*
 * Keeps the list of approval-server accounts, saves it as JSON under one fixed preferences name
 * and announces changes on the Otto bus. An account joins the list only after its load callback
 * succeeds, at which point a loaded event is posted and the list is saved. syncAssets refreshes
 * each account's server config when due, while sync and syncTransactions ask every account's
 * TransactionsCollection to fetch its requests.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.events.DataEvent;
import com.zendetra.authy.storage.CollectionJsonStorage;
import com.zendetra.hit.model.Config;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.util.Collection;
import java.util.List;

public class HitAccountCollection extends BaseCollection<HitAccount> {
    private HitFactory hitFactory;
    private Context context;

    public HitAccountCollection(Bus bus, Context context) {
        super();
        this.context = context;
        this.hitFactory = new HitFactory();
        setEventBus(bus);
        setStorage(new HitAccountsStorage(context));
    }

    /**
     * Replaces the factory used by later add calls; accounts already loaded keep the clients they
     * were given.
     */
    public void setHitFactory(HitFactory hitFactory){
        this.hitFactory =  hitFactory;
    }

    @Override
    protected void sync(Callback<Collection<HitAccount>> cb) {
        each(new Iter<HitAccount>() {
            @Override
            public void item(HitAccount el) {
                el.getTransactions().sync();
            }
        });
    }

    @Override
    public void remove(HitAccount element) {
        if(contains(element)){
            element.getTransactions().clear();
            element.getTransactions().save();
            super.remove(element);
            save();
        }
    }

    public void syncAssets(){
        each(new SyncIterator());
    }

    public void add(String apiUrl, String authCode, String accountName, boolean notifyChanges){
        HitAccount acc = new HitAccount(apiUrl, authCode, accountName);
        add(acc, notifyChanges);
    }

    @Override
    public void add(final HitAccount el, final boolean notifyChanges) {
        if(!contains(el)){
            final ModelCallback cb = new ModelCallback<Void>(){
                @Override
                public void onSuccess(Void data) {
                    // The qualified super call reaches BaseCollection.add; an unqualified add here
                    // would call this override again and reload the account.
                    HitAccountCollection.super.add(el, notifyChanges);
                    notifyAccountsLoaded();
                    save();
                }
            };
            el.load(cb, context, bus, hitFactory);
        }
    }

    class SyncIterator implements Iter<HitAccount> {
        @Override
        public void item(HitAccount el){
            // Accounts synced within the last day are skipped; for the rest, a successful config
            // fetch triggers a change event and a save of the whole list.
            if(el.shouldSync()){
                ModelCallback<Config> cb = new ModelCallback<Config>() {
                    @Override
                    public void onSuccess(Config data) {
                        notifyChanges();
                        save();
                    }
                };
                el.sync(cb);
            }
        }
    }

    public void syncTransactions() {
        for (HitAccount request : list) {
            request.syncTransactions();
        }
    }

    @Override
    public HitAccountsChangedEvent getModelChangeEventInstance() {
        return new HitAccountsChangedEvent(this);
    }

    public void notifyAccountsLoaded() {
        notify(new HitAccountsLoadedEvent(this));
    }

    public HitAccount find(String id) {
        // Accounts whose id is still null never match, so only accounts with an id set can be
        // found.
        return filterFirst(new IdFilter(id));
    }

    class IdFilter extends DefFilter{
        public IdFilter(Object value) {
            super(value);
        }

        @Override
        public boolean include(HitAccount el) {
            return value.equals(el.getId());
        }
    }

    public static class HitAccountsChangedEvent extends ModelChangedEvent<HitAccount, BaseCollection<HitAccount>> {
        public HitAccountsChangedEvent(HitAccountCollection data) {
            super(data);
        }
    }

    public static class HitAccountsLoadedEvent extends DataEvent<HitAccountCollection> {
        public HitAccountsLoadedEvent(HitAccountCollection data) {
            super(data);
        }
    }

    public static class HitAccountsStorage extends CollectionJsonStorage<HitAccount> {
        public static final String STORAGE_LOCATION = "com.zendetra.storage.hit_accounts";

        public HitAccountsStorage(Context context) {
            super(context, getTypeToken(), STORAGE_LOCATION);
        }

        /**
         * The anonymous subclass keeps the List<HitAccount> type argument at runtime, which Gson
         * needs to rebuild HitAccount elements rather than generic maps.
         */
        private static TypeToken<List<HitAccount>> getTypeToken(){
            return new TypeToken<List<HitAccount>>() { };
        }
    }


}
