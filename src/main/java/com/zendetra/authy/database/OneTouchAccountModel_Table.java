/*
 * Maps OneTouchAccountModel to the `oneTouchAccountModel` table by declaring its column properties
 * and SQL text, binding model fields to statements and loading them from cursors. The key pair is
 * stored as TEXT through the KeyPairConverter taken from the DatabaseHolder in the constructor.
 * serial_id is the primary key, and the update, delete and exists operations all select by it. The
 * bind methods fill placeholders in the same column order as the query strings, so changing a
 * column means changing both.
 */
package com.zendetra.authy.database;

import android.content.ContentValues;

import com.zendetra.authy.database.converters.KeyPairConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.security.KeyPair;

public final class OneTouchAccountModel_Table extends ModelAdapter<OneTouchAccountModel> {
  public static final Property<Long> serial_id = new Property<Long>(OneTouchAccountModel.class, "serial_id");

  public static final Property<String> app_id = new Property<String>(OneTouchAccountModel.class, "app_id");

  /**
   * The property is static but the converter is an instance field, so the getter looks up the
   * adapter registered for the table and reads its converter.
   */
  public static final TypeConvertedProperty<String, KeyPair> keypair = new TypeConvertedProperty<String, KeyPair>(OneTouchAccountModel.class, "keypair", true,
    	new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((OneTouchAccountModel_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterKeyPairConverter;
      }
    });

  public static final Property<Integer> num_pending = new Property<Integer>(OneTouchAccountModel.class, "num_pending");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{serial_id,app_id,keypair,num_pending};

  private final KeyPairConverter global_typeConverterKeyPairConverter;

  public OneTouchAccountModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's converter registered for KeyPair to be a KeyPairConverter.
    global_typeConverterKeyPairConverter = (KeyPairConverter) holder.getTypeConverterForClass(KeyPair.class);
  }

  @Override
  public final Class<OneTouchAccountModel> getModelClass() {
    return OneTouchAccountModel.class;
  }

  @Override
  public final String getTableName() {
    return "`oneTouchAccountModel`";
  }

  @Override
  public final OneTouchAccountModel newInstance() {
    return new OneTouchAccountModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets both "serial_id" and "`serial_id`" match the backticked cases; any other name
    // throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`serial_id`": {
        return serial_id;
      }
      case "`keypair`": {
        return keypair;
      }
      case "`app_id`": {
        return app_id;
      }
      case "`num_pending`": {
        return num_pending;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OneTouchAccountModel model) {
    values.put("`serial_id`", model.serialId);
    values.put("`app_id`", model.appId);
    // A null key pair is stored as SQL NULL without calling the converter.
    values.put("`keypair`", model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    values.put("`num_pending`", model.numPending);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OneTouchAccountModel model,
      int start) {
    // With start 0 the positions are 1 to 4, matching the four placeholders of the INSERT query;
    // start shifts them for callers that bind earlier values first.
    statement.bindNumberOrNull(1 + start, model.serialId);
    statement.bindStringOrNull(2 + start, model.appId);
    statement.bindStringOrNull(3 + start, model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    statement.bindLong(4 + start, model.numPending);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OneTouchAccountModel model) {
    // Positions 1 to 4 fill the SET list and position 5 fills WHERE serial_id, both from the same
    // serialId, so the row keeps its key.
    statement.bindNumberOrNull(1, model.serialId);
    statement.bindStringOrNull(2, model.appId);
    statement.bindStringOrNull(3, model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    statement.bindLong(4, model.numPending);
    statement.bindNumberOrNull(5, model.serialId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OneTouchAccountModel model) {
    // Binds the only placeholder, the serial_id in the DELETE query's WHERE clause.
    statement.bindNumberOrNull(1, model.serialId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `oneTouchAccountModel`(`serial_id`,`app_id`,`keypair`,`num_pending`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `oneTouchAccountModel` SET `serial_id`=?,`app_id`=?,`keypair`=?,`num_pending`=? WHERE `serial_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `oneTouchAccountModel` WHERE `serial_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // A null app_id makes the insert fail. Because serial_id is an INTEGER primary key, SQLite
    // assigns a value when a null serial_id is inserted.
    return "CREATE TABLE IF NOT EXISTS `oneTouchAccountModel`(`serial_id` INTEGER, `app_id` TEXT NOT NULL ON CONFLICT FAIL, `keypair` TEXT, `num_pending` INTEGER, PRIMARY KEY(`serial_id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OneTouchAccountModel model) {
    // A missing or NULL column gives a null serialId rather than 0.
    model.serialId = cursor.getLongOrDefault("serial_id", null);
    model.appId = cursor.getStringOrDefault("app_id");
    int index_keyPair = cursor.getColumnIndex("keypair");
    // An index of -1 means the column is not in the cursor. Both that case and a NULL value go
    // through getModelValue(null), so the resulting key pair depends on the converter.
    if(index_keyPair != -1 && !cursor.isNull(index_keyPair)) {
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(cursor.getString(index_keyPair));
    } else {
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(null);
    }
    // Falls back to the cursor's default int when the column is missing or NULL.
    model.numPending = cursor.getIntOrDefault("num_pending");
  }

  @Override
  public final boolean exists(OneTouchAccountModel model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's serial_id and reports whether the count has data.
    return SQLite.selectCountOf()
    .from(OneTouchAccountModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OneTouchAccountModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(serial_id.eq(model.serialId));
    return clause;
  }
}
