// Stand-in for DBFlow (not served): one database on Android's SQLite, its tables created from the model adapters.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    private SQLiteOpenHelper helper;

    public abstract List<ModelAdapter> getModelAdapters();

    public abstract ModelAdapter getModelAdapterForTable(Class<? extends Model> table);

    public abstract Map<Integer, List<Migration>> getMigrations();

    public abstract boolean isForeignKeysSupported();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter adapter : getModelAdapters()) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        List<Migration> migrations = getMigrations().get(version);
                        if (migrations != null) {
                            for (Migration migration : migrations) {
                                // Only migrate is called here; DBFlow's Migration also has
                                // onPreMigrate and onPostMigrate, which DBFlow runs before and
                                // after migrate for each migration.
                                migration.migrate(new DatabaseWrapper(db));
                            }
                        }
                    }
                }
            };
        }
        FlowManager.openDatabases.add(this);
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
