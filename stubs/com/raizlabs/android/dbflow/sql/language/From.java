// Stand-in for DBFlow (not served): a table query with its conditions; lists rows, counts them or tells if any exist.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();

    From(Class<T> table) {
        this.table = table;
    }

    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    private Cursor query(DatabaseWrapper wrapper, String columns) {
        List<String> args = new ArrayList<>();
        // The stub always writes WHERE, with (1) when there are no conditions, while DBFlow's
        // Where leaves the clause out when it has none.
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName()).append(" WHERE ");
        conditions.appendConditionToQuery(sql, args);
        return wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper, "COUNT(*)")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = new FlowCursor(query(database(), "*"))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}
