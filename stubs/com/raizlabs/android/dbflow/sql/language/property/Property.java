// Stand-in for DBFlow (not served): a typed table column that makes "column = value" conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> is(T value) {
        return new Operator<>(columnName, value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }
}
