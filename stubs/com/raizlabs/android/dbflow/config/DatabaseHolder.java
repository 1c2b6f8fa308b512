// Stand-in for DBFlow (not served): lookups from table class, database name and field type, filled by the generated holder.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;

public interface DatabaseHolder {
    TypeConverter getTypeConverterForClass(Class<?> clazz);

    BaseDatabaseDefinition getDatabaseForTable(Class<?> table);

    BaseDatabaseDefinition getDatabase(String databaseName);

    void putDatabaseForTable(Class<? extends Model> table, BaseDatabaseDefinition databaseDefinition);
}
