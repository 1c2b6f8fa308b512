/*
 * Maps AccountModel to the accounts table for DBFlow: it names each column, builds the insert,
 * update, delete and create statements, binds model fields to them and loads fields back from a
 * cursor. Rows are keyed by device_id, so update, delete and existence checks all match on the
 * model's current deviceId. The key pair is the only converted column: a KeyPairConverter fetched
 * from the database holder turns it into text on write and back on read. Every binding method
 * writes columns in one fixed order that must match the SQL strings and ALL_COLUMN_PROPERTIES.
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

public final class AccountModel_Table extends ModelAdapter<AccountModel> {
  public static final Property<String> device_id = new Property<>(AccountModel.class, "device_id");

  public static final Property<String> id = new Property<>(AccountModel.class, "id");

  public static final Property<String> url = new Property<>(AccountModel.class, "url");

  public static final Property<String> name = new Property<>(AccountModel.class, "name");

  public static final Property<String> app_id = new Property<>(AccountModel.class, "app_id");

  /**
   * The converter is looked up lazily through FlowManager's adapter for the model class, since
   * this static property exists before any adapter instance holds its converter.
   */
  public static final TypeConvertedProperty<String, KeyPair> keypair = new TypeConvertedProperty<String, KeyPair>(AccountModel.class, "keypair", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((AccountModel_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterKeyPairConverter;
        }});

  public static final Property<String> signing_key = new Property<>(AccountModel.class, "signing_key");

  public static final Property<Integer> num_pending = new Property<>(AccountModel.class, "num_pending");

  /**
   * Order here matches the insert columns and binding positions, from device_id first through
   * num_pending eighth.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{device_id,id,url,name,app_id,keypair,signing_key,num_pending};

  private final KeyPairConverter global_typeConverterKeyPairConverter;

  public AccountModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a KeyPairConverter for KeyPair; any other converter
    // type fails with ClassCastException here at construction.
    global_typeConverterKeyPairConverter = (KeyPairConverter) holder.getTypeConverterForClass(KeyPair.class);
  }

  @Override
  public final Class<AccountModel> getModelClass() {
    return AccountModel.class;
  }

  @Override
  public final String getTableName() {
    return "`accounts`";
  }

  @Override
  public final AccountModel newInstance() {
    return new AccountModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" reach the same case; an unknown name throws rather
    // than returning null.
    String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    switch(quotedName) {
      case "`device_id`": {
        return device_id;
      }
      case "`id`": {
        return id;
      }
      case "`url`": {
        return url;
      }
      case "`name`": {
        return name;
      }
      case "`app_id`": {
        return app_id;
      }
      case "`keypair`": {
        return keypair;
      }
      case "`signing_key`": {
        return signing_key;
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
  public final void bindToInsertValues(ContentValues values, AccountModel model) {
    values.put("`device_id`", model.deviceId);
    values.put("`id`", model.id);
    values.put("`url`", model.url);
    values.put("`name`", model.name);
    values.put("`app_id`", model.appId);
    // A null key pair is stored as null without calling the converter.
    values.put("`keypair`", model.keyPair !=null?global_typeConverterKeyPairConverter.getDBValue(model.keyPair):null);
    values.put("`signing_key`", model.signingKey);
    values.put("`num_pending`", model.numPending);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AccountModel model,
      int start) {
    // Positions are offset by start so the caller can place these eight values after its own
    // parameters; for example, start 0 binds device_id at 1 and num_pending at 8.
    statement.bindStringOrNull(1 + start, model.deviceId);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.url);
    statement.bindStringOrNull(4 + start, model.name);
    statement.bindStringOrNull(5 + start, model.appId);
    statement.bindStringOrNull(6 + start, model.keyPair !=null?global_typeConverterKeyPairConverter.getDBValue(model.keyPair):null);
    statement.bindStringOrNull(7 + start, model.signingKey);
    // The int count is bound as a long and stored in the INTEGER column.
    statement.bindLong(8 + start, model.numPending);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AccountModel model) {
    statement.bindStringOrNull(1, model.deviceId);
    statement.bindStringOrNull(2, model.id);
    statement.bindStringOrNull(3, model.url);
    statement.bindStringOrNull(4, model.name);
    statement.bindStringOrNull(5, model.appId);
    statement.bindStringOrNull(6, model.keyPair !=null?global_typeConverterKeyPairConverter.getDBValue(model.keyPair):null);
    statement.bindStringOrNull(7, model.signingKey);
    statement.bindLong(8, model.numPending);
    // The ninth value fills the WHERE clause with the current deviceId. A model whose deviceId
    // changed since saving therefore matches the row under the new value, not the old one.
    statement.bindStringOrNull(9, model.deviceId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AccountModel model) {
    // Deletes by device_id alone, the single primary-key column.
    statement.bindStringOrNull(1, model.deviceId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `accounts`(`device_id`,`id`,`url`,`name`,`app_id`,`keypair`,`signing_key`,`num_pending`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `accounts` SET `device_id`=?,`id`=?,`url`=?,`name`=?,`app_id`=?,`keypair`=?,`signing_key`=?,`num_pending`=? WHERE `device_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `accounts` WHERE `device_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id, url and name are NOT NULL with ON CONFLICT FAIL, so saving a model missing any of them
    // fails the statement; device_id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `accounts`(`device_id` TEXT, `id` TEXT NOT NULL ON CONFLICT FAIL, `url` TEXT NOT NULL ON CONFLICT FAIL, `name` TEXT NOT NULL ON CONFLICT FAIL, `app_id` TEXT, `keypair` TEXT, `signing_key` TEXT, `num_pending` INTEGER, PRIMARY KEY(`device_id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AccountModel model) {
    model.deviceId = cursor.getStringOrDefault("device_id");
    model.id = cursor.getStringOrDefault("id");
    model.url = cursor.getStringOrDefault("url");
    model.name = cursor.getStringOrDefault("name");
    model.appId = cursor.getStringOrDefault("app_id");
    int index_keyPair = cursor.getColumnIndex("keypair");
    // Index -1 means the cursor lacks a keypair column. In that case, or for a SQL NULL, the
    // converter still runs, with null as its input.
    if(index_keyPair != -1 && !cursor.isNull(index_keyPair)) {
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(cursor.getString(index_keyPair));
    } else {
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(null);
    }
    model.signingKey = cursor.getStringOrDefault("signing_key");
    // Reads the pending count as an int, falling back to the cursor's default when the column is
    // absent or null.
    model.numPending = cursor.getIntOrDefault("num_pending");
  }

  @Override
  public final boolean exists(AccountModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary clause and reports whether any exist, using the given
    // wrapper rather than the default database.
    return SQLite.selectCountOf()
    .from(AccountModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AccountModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only device_id forms the key, matching the table's PRIMARY KEY.
    clause.and(device_id.eq(model.deviceId));
    return clause;
  }
}
