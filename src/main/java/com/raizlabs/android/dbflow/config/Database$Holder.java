/*
 * Acts as the process-wide registry of databases and type converters. The static initializer fills
 * the converter map, keyed by Java type. Constructing a holder creates the database definition,
 * which calls back into putDatabaseForTable to fill the static table and name maps. Lookups by
 * class or name read those maps and yield null for unknown keys. Because the maps are static,
 * every holder instance shares them, and a second construction replaces the earlier definition
 * objects with new ones.
 */
package com.raizlabs.android.dbflow.config;

import com.zendetra.authy.database.SecureString;
import com.zendetra.authy.database.converters.KeyPairConverter;
import com.zendetra.authy.database.converters.SecureStringConverter;
import com.zendetra.authy.database.converters.StatusTypeConverter;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.CalendarConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.SqlDateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;

import java.security.KeyPair;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Database$Holder implements DatabaseHolder {

    static final Map<Class<? extends Model>, BaseDatabaseDefinition> mManagerMap;

    static final Map<String, BaseDatabaseDefinition> mManagerNameMap;

    private static final Map<Class<?>, TypeConverter> mTypeConverters;

    static {
        mManagerMap = new HashMap<>();
        mManagerNameMap = new HashMap<>();
        mTypeConverters = new HashMap<>();
        // HashMap lookup uses the exact class, so java.sql.Date, although a subclass of Date,
        // needs its own entry below.
        mTypeConverters.put(Date.class, new DateConverter());
        mTypeConverters.put(ApprovalRequest.Status.class, new StatusTypeConverter());
        mTypeConverters.put(java.sql.Date.class, new SqlDateConverter());
        mTypeConverters.put(KeyPair.class, new KeyPairConverter());
        mTypeConverters.put(Calendar.class, new CalendarConverter());
        mTypeConverters.put(SecureString.class, new SecureStringConverter());
        mTypeConverters.put(Boolean.class, new BooleanConverter());

    }

        public Database$Holder() {
        // The object is discarded on purpose. Its constructor registers itself through
        // putDatabaseForTable, and that registration is the only effect needed.
        new AppDatabase$Database(this);
    }

    @Override
    public final TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return mTypeConverters.get(clazz);
    }

    @Override
    public final BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        return mManagerMap.get(table);
    }

    @Override
    public final BaseDatabaseDefinition getDatabase(String databaseName) {
        return mManagerNameMap.get(databaseName);
    }

    @Override
    public final void putDatabaseForTable(Class<? extends Model> table, BaseDatabaseDefinition databaseDefinition) {
        mManagerMap.put(table, databaseDefinition);
        // This runs once per table, so with two tables the same name key is written twice with the
        // same definition.
        mManagerNameMap.put(databaseDefinition.getDatabaseName(), databaseDefinition);
    }
}
