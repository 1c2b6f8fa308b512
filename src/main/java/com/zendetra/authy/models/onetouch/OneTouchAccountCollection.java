/*
 * Stores and queries one-touch account rows through DBFlow's SQLite query builder with no
 * in-memory cache, so every call reads or writes the database directly. Lookups return the first
 * matching row or null. Deletes work either by a serial id condition or on the whole table.
 */
package com.zendetra.authy.models.onetouch;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.util.Log;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Iterator;
import java.util.List;

public class OneTouchAccountCollection implements Iterable<OneTouchAccountModel> {

    public void add(OneTouchAccountModel device) {
        Log.d(device.toString());

        device.save();
    }

    public long size() {
        return SQLite.select().from(OneTouchAccountModel.class).count();
    }

    public List<OneTouchAccountModel> getList() {
        return SQLite.select().from(OneTouchAccountModel.class).queryList();
    }

    /**
     * Only the first match is returned; if several rows share the app id, the others are ignored.
     */
    public OneTouchAccountModel findByAppId(AuthyToken.AppId appId) {
        List<OneTouchAccountModel> oneTouchAccountModels = SQLite.select().from(OneTouchAccountModel.class).where(OneTouchAccountModel.getAppIdCondition(appId)).queryList();

        if(oneTouchAccountModels == null || oneTouchAccountModels.size() == 0)
        {
            return null;
        }

        return oneTouchAccountModels.get(0);
    }

    public OneTouchAccountModel findBySerialId(Long serialId) {
        List<OneTouchAccountModel> oneTouchAccountModels = SQLite.select().from(OneTouchAccountModel.class).where(OneTouchAccountModel.getSerialIdCondition(serialId)).queryList();

        if(oneTouchAccountModels == null || oneTouchAccountModels.size() == 0)
        {
            return null;
        }

        return oneTouchAccountModels.get(0);
    }

    @Override
    public Iterator<OneTouchAccountModel> iterator() {
        // Each iteration runs a fresh query and walks that result list, so rows added or removed
        // during the loop are not seen by it.
        return getList().iterator();
    }

    public void removeAll() {
        Delete.table(OneTouchAccountModel.class);
    }

    public void remove(OneTouchAccountModel token) {
        // Deletes every row whose serial id equals the given model's, not just this instance; no
        // other fields are compared.
        Delete.table(OneTouchAccountModel.class,
                OneTouchAccountModel.getSerialIdCondition(token.getSerialId()));
    }
}
