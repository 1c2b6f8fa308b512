/*
 * Database-backed collection of account rows. Each call runs a fresh query rather than holding
 * state. Lookups by id, device id or app id return the first matching row, or null when none
 * match. Removal deletes by id, and iteration walks a list loaded when iteration starts.
 */
package com.zendetra.authy.models.hit;

import com.zendetra.authy.database.AccountModel;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.CustomerAccountProvider;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Iterator;
import java.util.List;

public class HitAccountCollection implements CustomerAccountProvider, Iterable<AccountModel> {
    public HitAccountCollection() {
    }


    public void add(AccountModel account) {
        Log.d(account.toString());
        account.save(false);
    }

    public long size() {
        // Counts rows in the table with a query; nothing is cached.
        return Select.count(AccountModel.class);
    }

    public List<AccountModel> getList() {
        return Select.all(AccountModel.class);
    }

    @Override
    public AccountModel getCustomer(String id) {
        return find(id);
    }

    public AccountModel find(String id) {
        List<AccountModel> accountModels = Select.all(AccountModel.class, AccountModel.getIdCondition(id));
        // Returns null on a null or empty result. If several rows share the id, the query order
        // decides which one is returned.
        return accountModels == null || accountModels.size() == 0 ? null : accountModels.get(0);
    }

    public AccountModel findByDeviceId(String generatedRandomFromCellphone) {
        final List<AccountModel> accountModels = Select.all(AccountModel.class, AccountModel.getDeviceIdCondition(generatedRandomFromCellphone));
        return (accountModels == null || accountModels.size() == 0) ?
                null
                :
                accountModels.get(0);
    }

    public void removeAll() {
        // Deletes every row in the account table.
        Delete.table(AccountModel.class);
    }

    @Override
    public Iterator<AccountModel> iterator() {
        // Iterates a snapshot taken now, so later database changes are not seen, and removing from
        // this list deletes no rows.
        return getList().iterator();
    }

    public void remove(AccountModel phone) {
        // Deletes by id, so every row with that id is removed, not only the object passed in.
        Delete.table(AccountModel.class, AccountModel.getIdCondition(phone.getId()));
    }

    public AccountModel findByAppId(AuthyToken.AppId appId) {
        List<AccountModel> accounts = Select.all(AccountModel.class, AccountModel.getAppIdCondition(appId));
        if (accounts != null && !accounts.isEmpty()) {
            return accounts.get(0);
        }
        return null;
    }
}
