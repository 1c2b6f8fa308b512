/*
 * Describes one database to the persistence framework. The constructor registers the two account
 * model classes with the supplied holder, which lets the holder map each table class and the
 * database name back to this definition, and stores one ModelAdapter per model built with both the
 * holder and this instance. The getters then expose those registrations. The migration,
 * container-adapter and view collections are created empty and the constructor adds nothing to
 * them. The fixed settings report foreign keys on, backups and consistency checks off, and schema
 * version 2.
 */
package com.raizlabs.android.dbflow.config;

import com.zendetra.authy.database.AccountModel;
import com.zendetra.authy.database.AccountModel_Table;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.database.OneTouchAccountModel_Table;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.BaseModelView;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.ModelViewAdapter;
import com.raizlabs.android.dbflow.structure.container.ContainerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppDatabase$Database extends BaseDatabaseDefinition {

    private final Map<Integer, List<Migration>> mMigrationMap;

    private final List<Class<? extends Model>> mModels;
    private final Map<Class<? extends Model>, ModelAdapter> mModelAdapters;
    private final Map<Class<? extends Model>, ContainerAdapter> mModelContainerAdapters;


    private final List<Class<? extends BaseModelView>> mModelViews;
    private final Map<Class<? extends BaseModelView>, ModelViewAdapter> mModelViewAdapterMap;


    public AppDatabase$Database(DatabaseHolder holder) {
        mMigrationMap = new HashMap<>();

        mModels = new ArrayList<>();
        mModelAdapters = new HashMap<>();
        mModelContainerAdapters = new HashMap<>();


        mModelViews = new ArrayList<>();
        mModelViewAdapterMap = new HashMap<>();



                // putDatabaseForTable calls getDatabaseName on this object before the constructor
                // finishes, which only works because that method returns a constant and reads no
                // fields. Both calls write the same name key with the same instance.
                holder.putDatabaseForTable(AccountModel.class, this);
        holder.putDatabaseForTable(OneTouchAccountModel.class, this);

        mModels.add(AccountModel.class);
        // Adapters are keyed by their exact model class, so getModelAdapterForTable returns null
        // for any class other than these two.
        mModelAdapters.put(AccountModel.class, new AccountModel_Table(holder, this));

        mModels.add(OneTouchAccountModel.class);
        mModelAdapters.put(OneTouchAccountModel.class, new OneTouchAccountModel_Table(holder, this));

    }

    @Override
    public final List<Class<? extends Model>> getModelClasses() {
        // Returns the live list in registration order (AccountModel, then OneTouchAccountModel),
        // so a caller that changes it changes this definition.
        return mModels;
    }

    @Override
    public final List<Class<? extends BaseModelView>> getModelViews() {
        return mModelViews;
    }

    @Override
    public final List<ModelAdapter> getModelAdapters() {
        // A fresh list is built on each call, so callers cannot alter the map through it. Its
        // order follows HashMap iteration, not registration.
        return new ArrayList<ModelAdapter>(mModelAdapters.values());
    }

    @Override
    public final ModelAdapter getModelAdapterForTable(Class<? extends Model> table) {
        return mModelAdapters.get(table);
    }

    @Override
    public final ContainerAdapter getModelContainerAdapterForTable(Class<? extends Model> table) {
        // No container adapters are ever put in this private map, so this returns null for every
        // table.
        return mModelContainerAdapters.get(table);
    }

    @Override
    public final ModelViewAdapter getModelViewAdapterForTable(Class<? extends BaseModelView> table) {
        return mModelViewAdapterMap.get(table);
    }

    @Override
    public final List<ModelViewAdapter> getModelViewAdapters() {
        return new ArrayList<ModelViewAdapter>(mModelViewAdapterMap.values());
    }

    @Override
    public final Map<Integer, List<Migration>> getMigrations() {
        // Returns the live map, which starts empty.
        return mMigrationMap;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return true;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }

    @Override
    public final String getDatabaseName() {
        return "AppDatabase";
    }
}
