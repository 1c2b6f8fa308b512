// Stand-in for DBFlow (not served): loads the generated database holder and finds a table's database and adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
    static Context context;
    static final Set<DatabaseDefinition> openDatabases = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static DatabaseHolder holder;

    /** Builds the generated holder (looked up by name, as it is generated into this package), which registers the databases. */
    public static synchronized void init(Context ctx) {
        context = ctx;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.Database$Holder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The generated database holder is missing", e);
        }
    }

    public static synchronized void destroy() {
        for (DatabaseDefinition database : openDatabases) {
            database.close();
        }
        openDatabases.clear();
        holder = null;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable((Class<? extends Model>) table);
    }

    /**
     * Only table model adapters are looked up here; DBFlow's getInstanceAdapter also returns the
     * adapter of a model view or query model class.
     */
    public static ModelAdapter getInstanceAdapter(Class<?> table) {
        return getModelAdapter(table);
    }
}
