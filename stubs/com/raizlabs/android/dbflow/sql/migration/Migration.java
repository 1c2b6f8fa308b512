// Stand-in for DBFlow (not served): a change run when the database moves to a newer version.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {
    void migrate(DatabaseWrapper database);
}
