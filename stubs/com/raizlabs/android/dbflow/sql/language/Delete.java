// Stand-in for DBFlow (not served): deletes the rows of a table that match all given conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Delete {
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        group.appendConditionToQuery(where, args);
        FlowManager.getDatabaseForTable(table).getWritableDatabase()
                .delete(FlowManager.getModelAdapter(table).getTableName(), where.toString(), args.toArray(new String[0]));
    }
}
