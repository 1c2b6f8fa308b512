// Stand-in for DBFlow (not served): entry point of queries.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select();
    }
}
