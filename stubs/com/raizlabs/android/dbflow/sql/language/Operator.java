// Stand-in for DBFlow (not served): "column = value"; a null value is written as =NULL, which matches no row.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(columnName);
        if (value == null) {
            query.append("=NULL");
        } else {
            query.append("=?");
            args.add(String.valueOf(value));
        }
    }
}
