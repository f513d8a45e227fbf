/*
 * Implements the MyRoom database over the SupportSQLite layer. createOpenHelper wraps a delegate
 * that creates, drops and validates seven tables in a RoomOpenHelper, then has the configured
 * factory build the helper. Each open stores the connection and starts the invalidation tracker,
 * which watches the same seven table names, before the registered callbacks run. clearAllTables
 * empties every table in one transaction and then checkpoints and vacuums the file. dao() creates
 * one DAO_Impl on first use and hands that same instance to every later caller.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyRoom_Impl extends MyRoom {
  /**
   * Volatile so that the unlocked first check in dao() sees a fully built DAO_Impl published by
   * another thread.
   */
  private volatile DAO _dAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash passed after the delegate is the same
    // string that createAllTables writes into room_master_table, so the two must change together
    // when the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id column uses AUTOINCREMENT, so SQLite assigns the key here, while every other
        // table except DateEntity is keyed on a text column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WhatsApp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `epoch` INTEGER NOT NULL, `packageName` TEXT, `message` TEXT, `title` TEXT)");
        // LastTitleEntity, ShowingEntity and DismissEntity share one layout keyed on titel, so
        // each of them holds at most one row per titel value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastTitleEntity` (`titel` TEXT NOT NULL, `epochTime` INTEGER NOT NULL, `pkag` TEXT, `msg` TEXT, PRIMARY KEY(`titel`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShowingEntity` (`titel` TEXT NOT NULL, `epochTime` INTEGER NOT NULL, `pkag` TEXT, `msg` TEXT, PRIMARY KEY(`titel`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DismissEntity` (`titel` TEXT NOT NULL, `epochTime` INTEGER NOT NULL, `pkag` TEXT, `msg` TEXT, PRIMARY KEY(`titel`))");
        // One row per pkgname; num is REAL to hold the entity's float field.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PiChartEntity` (`pkgname` TEXT NOT NULL, `num` REAL NOT NULL, `epoch` INTEGER NOT NULL, PRIMARY KEY(`pkgname`))");
        // One row per date string, so each date can appear only once in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BarChartEntity` (`date` TEXT NOT NULL, `pakageName` TEXT, `numOfNotification` REAL NOT NULL, PRIMARY KEY(`date`))");
        // DateEntity has a generated integer key, so several rows may share the same date and pkag
        // values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DateEntity` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `pkag` TEXT, `num` INTEGER NOT NULL, `epoch` INTEGER NOT NULL)");
        // room_master_table stores the schema hash; INSERT OR REPLACE on a fixed id keeps it to a
        // single row even if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47f362d11f894b29dd22832e7a333f49')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the seven entity tables and leaves room_master_table in place; callbacks hear
        // onDestructiveMigration only after every table is gone.
        db.execSQL("DROP TABLE IF EXISTS `WhatsApp`");
        db.execSQL("DROP TABLE IF EXISTS `LastTitleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ShowingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DismissEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PiChartEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BarChartEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DateEntity`");
        // mCallbacks is null when no callbacks were registered; the indexed loop calls each
        // callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Forwards creation to each registered callback, if any.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase has to be set before internalInitInvalidationTracker runs on this connection,
        // and both happen before the callbacks' onOpen so those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers from db before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what is actually on disk.
        // Tables are checked in a fixed order, and the first mismatch returns a failure at once,
        // so later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsWhatsApp = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type affinity, notNull, primary-key position and default. For
        // example, id is INTEGER, NOT NULL and the first and only key column (position 1), with no
        // default.
        _columnsWhatsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatsApp.put("epoch", new TableInfo.Column("epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false because the CREATE statement gives packageName no NOT NULL, so null
        // strings are stored as SQL NULL.
        _columnsWhatsApp.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatsApp.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatsApp.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhatsApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhatsApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhatsApp = new TableInfo("WhatsApp", _columnsWhatsApp, _foreignKeysWhatsApp, _indicesWhatsApp);
        // Reads the live table's columns, keys and indices from db, so the comparison reflects the
        // file as it exists now.
        final TableInfo _existingWhatsApp = TableInfo.read(db, "WhatsApp");
        // On a mismatch the message names the table and entity class and prints both the Expected
        // and the Found description, for example when a column's notNull flag differs.
        if (!_infoWhatsApp.equals(_existingWhatsApp)) {
          return new RoomOpenHelper.ValidationResult(false, "WhatsApp(com.cynelio.notificationmanager.RoomDB.WhatsApp).\n"
                  + " Expected:\n" + _infoWhatsApp + "\n"
                  + " Found:\n" + _existingWhatsApp);
        }
        // titel is NOT NULL with key position 1, and epochTime is NOT NULL because the CREATE
        // statement declares it so; pkag and msg may be null.
        final HashMap<String, TableInfo.Column> _columnsLastTitleEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLastTitleEntity.put("titel", new TableInfo.Column("titel", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTitleEntity.put("epochTime", new TableInfo.Column("epochTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTitleEntity.put("pkag", new TableInfo.Column("pkag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTitleEntity.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastTitleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastTitleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastTitleEntity = new TableInfo("LastTitleEntity", _columnsLastTitleEntity, _foreignKeysLastTitleEntity, _indicesLastTitleEntity);
        final TableInfo _existingLastTitleEntity = TableInfo.read(db, "LastTitleEntity");
        if (!_infoLastTitleEntity.equals(_existingLastTitleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LastTitleEntity(com.cynelio.notificationmanager.RoomDB.LastTitleEntity).\n"
                  + " Expected:\n" + _infoLastTitleEntity + "\n"
                  + " Found:\n" + _existingLastTitleEntity);
        }
        // Same expected layout as LastTitleEntity, checked against the ShowingEntity table.
        final HashMap<String, TableInfo.Column> _columnsShowingEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsShowingEntity.put("titel", new TableInfo.Column("titel", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowingEntity.put("epochTime", new TableInfo.Column("epochTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowingEntity.put("pkag", new TableInfo.Column("pkag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowingEntity.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowingEntity = new TableInfo("ShowingEntity", _columnsShowingEntity, _foreignKeysShowingEntity, _indicesShowingEntity);
        final TableInfo _existingShowingEntity = TableInfo.read(db, "ShowingEntity");
        if (!_infoShowingEntity.equals(_existingShowingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ShowingEntity(com.cynelio.notificationmanager.RoomDB.ShowingEntity).\n"
                  + " Expected:\n" + _infoShowingEntity + "\n"
                  + " Found:\n" + _existingShowingEntity);
        }
        // Same expected layout again, checked against the DismissEntity table.
        final HashMap<String, TableInfo.Column> _columnsDismissEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDismissEntity.put("titel", new TableInfo.Column("titel", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDismissEntity.put("epochTime", new TableInfo.Column("epochTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDismissEntity.put("pkag", new TableInfo.Column("pkag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDismissEntity.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDismissEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDismissEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDismissEntity = new TableInfo("DismissEntity", _columnsDismissEntity, _foreignKeysDismissEntity, _indicesDismissEntity);
        final TableInfo _existingDismissEntity = TableInfo.read(db, "DismissEntity");
        if (!_infoDismissEntity.equals(_existingDismissEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DismissEntity(com.cynelio.notificationmanager.RoomDB.DismissEntity).\n"
                  + " Expected:\n" + _infoDismissEntity + "\n"
                  + " Found:\n" + _existingDismissEntity);
        }
        // Expects pkgname as the text key, num as a non-null REAL and epoch as a non-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPiChartEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPiChartEntity.put("pkgname", new TableInfo.Column("pkgname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPiChartEntity.put("num", new TableInfo.Column("num", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPiChartEntity.put("epoch", new TableInfo.Column("epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPiChartEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPiChartEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPiChartEntity = new TableInfo("PiChartEntity", _columnsPiChartEntity, _foreignKeysPiChartEntity, _indicesPiChartEntity);
        final TableInfo _existingPiChartEntity = TableInfo.read(db, "PiChartEntity");
        if (!_infoPiChartEntity.equals(_existingPiChartEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PiChartEntity(com.cynelio.notificationmanager.RoomDB.PiChartEntity).\n"
                  + " Expected:\n" + _infoPiChartEntity + "\n"
                  + " Found:\n" + _existingPiChartEntity);
        }
        // Expects date as the text key; pakageName is nullable and numOfNotification is a non-null
        // REAL.
        final HashMap<String, TableInfo.Column> _columnsBarChartEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsBarChartEntity.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarChartEntity.put("pakageName", new TableInfo.Column("pakageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarChartEntity.put("numOfNotification", new TableInfo.Column("numOfNotification", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarChartEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarChartEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarChartEntity = new TableInfo("BarChartEntity", _columnsBarChartEntity, _foreignKeysBarChartEntity, _indicesBarChartEntity);
        final TableInfo _existingBarChartEntity = TableInfo.read(db, "BarChartEntity");
        if (!_infoBarChartEntity.equals(_existingBarChartEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BarChartEntity(com.cynelio.notificationmanager.RoomDB.BarChartEntity).\n"
                  + " Expected:\n" + _infoBarChartEntity + "\n"
                  + " Found:\n" + _existingBarChartEntity);
        }
        // Expects key as the integer primary key; date and pkag are nullable, while num and epoch
        // are non-null integers.
        final HashMap<String, TableInfo.Column> _columnsDateEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDateEntity.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateEntity.put("pkag", new TableInfo.Column("pkag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateEntity.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateEntity.put("epoch", new TableInfo.Column("epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDateEntity = new TableInfo("DateEntity", _columnsDateEntity, _foreignKeysDateEntity, _indicesDateEntity);
        final TableInfo _existingDateEntity = TableInfo.read(db, "DateEntity");
        if (!_infoDateEntity.equals(_existingDateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DateEntity(com.cynelio.notificationmanager.RoomDB.DateEntity).\n"
                  + " Expected:\n" + _infoDateEntity + "\n"
                  + " Found:\n" + _existingDateEntity);
        }
        // Reached only when all seven tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "47f362d11f894b29dd22832e7a333f49", "c7a725822fa5adb37bd74c8ade511442");
    // Carries over the context and database name from the configuration and attaches the open
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the configuration decides which SQLite helper implementation is used; the
    // callback above runs when that helper opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches exactly the seven names
    // below. These must match the CREATE statements, or changes to a table will not notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WhatsApp","LastTitleEntity","ShowingEntity","DismissEntity","PiChartEntity","BarChartEntity","DateEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All seven deletes run in one transaction, so either every table is emptied or, if a DELETE
    // throws, none are.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WhatsApp`");
      _db.execSQL("DELETE FROM `LastTitleEntity`");
      _db.execSQL("DELETE FROM `ShowingEntity`");
      _db.execSQL("DELETE FROM `DismissEntity`");
      _db.execSQL("DELETE FROM `PiChartEntity`");
      _db.execSQL("DELETE FROM `BarChartEntity`");
      _db.execSQL("DELETE FROM `DateEntity`");
      // If any DELETE throws, this line is skipped and endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The transaction has to end before the checkpoint and VACUUM, because SQLite refuses VACUUM
      // inside a transaction.
      super.endTransaction();
      // Only the checkpoint's side effect is wanted, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller still holds an outer transaction, inTransaction stays true and the VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Holds a single entry that maps DAO to the converter classes DAO_Impl reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DAO.class, DAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are registered; the list is empty.
    return Arrays.asList();
  }

  @Override
  public DAO dao() {
    // The fast path reads the volatile field without locking. Inside the lock the null check is
    // repeated, so two threads racing on the first call still create only one DAO_Impl.
    if (_dAO != null) {
      return _dAO;
    } else {
      synchronized(this) {
        if(_dAO == null) {
          _dAO = new DAO_Impl(this);
        }
        return _dAO;
      }
    }
  }
}
