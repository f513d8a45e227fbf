/*
 * Stores notification records and chart tallies in a Room-managed SQLite database and reads them
 * back as entity lists. The constructor builds one insertion adapter per table and one reusable
 * DELETE statement per delete method. All of them are bound to the RoomDatabase held in __db. Each
 * write method binds its arguments and runs one statement inside its own transaction. Each read
 * method runs a fixed SELECT, maps every cursor row to an entity by column name, and closes the
 * cursor and the pooled query before returning. Compiled statements and pooled query objects are
 * reused, but no rows are cached, so every read reflects the table at the moment of the call.
 */
package com.cynelio.notificationmanager.RoomDB;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAO_Impl implements DAO {
  // All adapters and statements below are bound to this database, and every method uses it
  // directly for transactions and queries, so they all share its transaction state.
  private final RoomDatabase __db;

  // One insertion adapter per entity table holds the INSERT text and the code that copies an
  // entity's getters into its placeholders; the statement is compiled on first use and reused
  // afterwards.
  private final EntityInsertionAdapter<WhatsApp> __insertionAdapterOfWhatsApp;

  private final EntityInsertionAdapter<LastTitleEntity> __insertionAdapterOfLastTitleEntity;

  private final EntityInsertionAdapter<ShowingEntity> __insertionAdapterOfShowingEntity;

  private final EntityInsertionAdapter<DismissEntity> __insertionAdapterOfDismissEntity;

  private final EntityInsertionAdapter<PiChartEntity> __insertionAdapterOfPiChartEntity;

  private final EntityInsertionAdapter<BarChartEntity> __insertionAdapterOfBarChartEntity;

  private final EntityInsertionAdapter<DateEntity> __insertionAdapterOfDateEntity;

  // Reusable single-argument DELETE statements, one per delete method; acquire hands out the
  // cached compiled statement when it is free, and release must follow so the next call can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByShowingTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDimissTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDimisspkg;

  private final SharedSQLiteStatement __preparedStmtOfDeletePichartById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBarchartByDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDateRow;

  // No SQL runs here; each createQuery is consulted only when its statement is first acquired, so
  // building the DAO is cheap and cannot fail on schema mismatches.
  public DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass supplies the INSERT text and the binding for one entity; calling
    // insert on the adapter acquires the statement, binds the entity, executes it and releases the
    // statement again.
    this.__insertionAdapterOfWhatsApp = new EntityInsertionAdapter<WhatsApp>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a WhatsApp whose id was never set is
        // not stored with a literal 0; for an INTEGER PRIMARY KEY column SQLite then assigns the
        // next rowid. OR ABORT makes a constraint clash, such as an id already in the table, throw
        // and undo this statement.
        return "INSERT OR ABORT INTO `WhatsApp` (`id`,`epoch`,`packageName`,`message`,`title`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatsApp value) {
        // Values bind by position in the order of the INSERT column list: id 1, epoch 2,
        // packageName 3, message 4, title 5; reordering one side without the other writes values
        // into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEpoch());
        // A null string is bound as SQL NULL explicitly because bindString rejects null.
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfLastTitleEntity = new EntityInsertionAdapter<LastTitleEntity>(__db) {
      @Override
      public String createQuery() {
        // LastTitleEntity, ShowingEntity and DismissEntity share this four-column layout and the
        // ABORT policy, so a row that breaks a key or uniqueness constraint throws instead of
        // overwriting; no generated key is involved, and every column value comes from the entity.
        return "INSERT OR ABORT INTO `LastTitleEntity` (`titel`,`epochTime`,`pkag`,`msg`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastTitleEntity value) {
        if (value.getTitel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitel());
        }
        stmt.bindLong(2, value.getEpochTime());
        if (value.getPkag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkag());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsg());
        }
      }
    };
    this.__insertionAdapterOfShowingEntity = new EntityInsertionAdapter<ShowingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ShowingEntity` (`titel`,`epochTime`,`pkag`,`msg`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowingEntity value) {
        if (value.getTitel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitel());
        }
        stmt.bindLong(2, value.getEpochTime());
        if (value.getPkag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkag());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsg());
        }
      }
    };
    this.__insertionAdapterOfDismissEntity = new EntityInsertionAdapter<DismissEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `DismissEntity` (`titel`,`epochTime`,`pkag`,`msg`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DismissEntity value) {
        if (value.getTitel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitel());
        }
        stmt.bindLong(2, value.getEpochTime());
        if (value.getPkag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkag());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsg());
        }
      }
    };
    this.__insertionAdapterOfPiChartEntity = new EntityInsertionAdapter<PiChartEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any stored row that clashes on the primary key or a unique column and
        // then inserts this one, so writing the same key again updates num and epoch instead of
        // throwing.
        return "INSERT OR REPLACE INTO `PiChartEntity` (`pkgname`,`num`,`epoch`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PiChartEntity value) {
        if (value.getPkgname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgname());
        }
        // num is bound as a double and read back with getFloat in getPiChart; a value exactly
        // representable as a float, such as 2.5, survives the round trip unchanged.
        stmt.bindDouble(2, value.getNum());
        stmt.bindLong(3, value.getEpoch());
      }
    };
    this.__insertionAdapterOfBarChartEntity = new EntityInsertionAdapter<BarChartEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses the same REPLACE policy as the pie-chart table, so a clashing row replaces the
        // stored one rather than adding a duplicate; deleteBarchartByDate later matches on the
        // date string bound here.
        return "INSERT OR REPLACE INTO `BarChartEntity` (`date`,`pakageName`,`numOfNotification`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarChartEntity value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        if (value.getPakageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPakageName());
        }
        // Bound as a double and narrowed back with getFloat in getBarChart.
        stmt.bindDouble(3, value.getNumOfNotification());
      }
    };
    this.__insertionAdapterOfDateEntity = new EntityInsertionAdapter<DateEntity>(__db) {
      @Override
      public String createQuery() {
        // Combines nullif with REPLACE. When key is the table's INTEGER PRIMARY KEY, a key of 0
        // becomes NULL and a new row gets a fresh key. A non-zero key that matches a stored row
        // replaces it instead. Example: inserting an entity read back by getDateTable with key 7
        // overwrites row 7 rather than adding a copy.
        return "INSERT OR REPLACE INTO `DateEntity` (`key`,`date`,`pkag`,`num`,`epoch`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateEntity value) {
        stmt.bindLong(1, value.getKey());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getPkag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkag());
        }
        // num is bound as a long here and read back with getInt in getDateTable.
        stmt.bindLong(4, value.getNum());
        stmt.bindLong(5, value.getEpoch());
      }
    };
    this.__preparedStmtOfDeleteByTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each DELETE matches with =, so a null argument is compared against NULL, which is never
        // true in SQL, and no rows are removed.
        final String _query = "DELETE FROM LastTitleEntity WHERE titel = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByShowingTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so showingentity is the same
        // ShowingEntity table that insertionShowingOnTitle writes to.
        final String _query = "DELETE FROM showingentity WHERE titel = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDimissTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DismissEntity WHERE titel = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDimisspkg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every dismissed row for one package at once, whatever its title, unlike the
        // title-based delete above.
        final String _query = "DELETE FROM DismissEntity WHERE pkag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePichartById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on pkgname, so the argument passed to deletePichartById must be a package name
        // and removes every pie-chart row for that package.
        final String _query = "DELETE FROM PiChartEntity WHERE pkgname = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBarchartByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every bar-chart row with this exact date string, across all packages.
        final String _query = "DELETE FROM BarChartEntity WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDateRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // key is quoted with backticks because KEY is an SQL keyword.
        final String _query = "DELETE FROM DateEntity WHERE `key`= ?";
        return _query;
      }
    };
  }

  @Override
  public void whatsAppInsertion(final WhatsApp whatsApp) {
    // Throws when called from inside a suspending (coroutine) transaction, since this method
    // blocks the calling thread on the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped,
    // endTransaction in the finally block rolls back, and the exception reaches the caller. Inside
    // a caller's transaction this one nests and commits only with the outer one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhatsApp.insert(whatsApp);
      // Must come after the insert and before endTransaction; without it endTransaction discards
      // the row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionTitelBase(final LastTitleEntity lastTitleEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes one LastTitleEntity under the ABORT policy; a constraint clash throws and leaves
      // the table as it was.
      __insertionAdapterOfLastTitleEntity.insert(lastTitleEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionShowingOnTitle(final ShowingEntity showingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-insert transaction as insertionTitelBase, applied to the ShowingEntity table.
      __insertionAdapterOfShowingEntity.insert(showingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionDimissOnTitle(final DismissEntity dismissEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-insert transaction as above, writing to DismissEntity; deleteByDimissTitle and
      // deleteByDimisspkg remove these rows again.
      __insertionAdapterOfDismissEntity.insert(dismissEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionpichart(final PiChartEntity piChartEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under REPLACE, inserting a second entity that clashes on the same key replaces the first
      // instead of failing.
      __insertionAdapterOfPiChartEntity.insert(piChartEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionBrchart(final BarChartEntity barChartEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE behaviour as insertionpichart, writing to BarChartEntity.
      __insertionAdapterOfBarChartEntity.insert(barChartEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertionDateEntity(final DateEntity dateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with key 0 adds a new row; one carrying an existing key replaces that row, as
      // traced at the INSERT text above.
      __insertionAdapterOfDateEntity.insert(dateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTitle(final String title) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled DELETE when no other call holds it, otherwise a freshly
    // compiled one; the finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // Only executeUpdateDelete runs inside the transaction. The deleted-row count it returns is
    // discarded, so deleting a title that is not stored completes without any signal.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release must run in finally, after endTransaction and even after an exception; otherwise
      // the shared statement stays marked in use and every later call compiles a new one.
      __preparedStmtOfDeleteByTitle.release(_stmt);
    }
  }

  @Override
  public void deleteByShowingTitle(final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShowingTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByShowingTitle.release(_stmt);
    }
  }

  @Override
  public void deleteByDimissTitle(final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDimissTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDimissTitle.release(_stmt);
    }
  }

  @Override
  public void deleteByDimisspkg(final String pkag) {
    // Same acquire, bind, execute and release sequence as deleteByTitle; here the package name
    // selects the rows.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDimisspkg.acquire();
    int _argIndex = 1;
    if (pkag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkag);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDimisspkg.release(_stmt);
    }
  }

  @Override
  public void deletePichartById(final String pak) {
    __db.assertNotSuspendingTransaction();
    // The bound string is compared with pkgname, following the statement's WHERE clause.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePichartById.acquire();
    int _argIndex = 1;
    if (pak == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pak);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePichartById.release(_stmt);
    }
  }

  @Override
  public void deleteBarchartByDate(final String date) {
    __db.assertNotSuspendingTransaction();
    // The date must match the stored string exactly, with no partial or range matching.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBarchartByDate.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBarchartByDate.release(_stmt);
    }
  }

  @Override
  public void deleteDateRow(final int key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDateRow.acquire();
    // The int key is widened to a long for bindLong without changing its value.
    int _argIndex = 1;
    // The argument is compared against the key column, so it must be a DateEntity key such as one
    // read back by getDateTable.
    _stmt.bindLong(_argIndex, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDateRow.release(_stmt);
    }
  }

  @Override
  public List<WhatsApp> getWhatsapp() {
    // Newest id first; when ids come from SQLite's increasing rowids, the most recently inserted
    // row leads the list.
    final String _sql = "SELECT * FROM WhatsApp ORDER BY  id DESC";
    // Borrows a pooled query object with zero arguments; release in the finally block returns it
    // to the pool, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal; the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, but a
      // missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // getCount pre-sizes the list; an empty table yields an empty list, never null.
      final List<WhatsApp> _result = new ArrayList<WhatsApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpEpoch;
        // epoch is read without a null check; an Android cursor returns 0 for getLong on a NULL
        // value.
        _tmpEpoch = _cursor.getLong(_cursorIndexOfEpoch);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // The constructor takes no id, so the stored id is copied into the public field
        // afterwards; without that step every row would carry whatever id the constructor leaves.
        final WhatsApp _item = new WhatsApp(_tmpEpoch,_tmpPackageName,_tmpMessage,_tmpTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id=_tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LastTitleEntity> getTitel() {
    // Most recent epochTime first; rows sharing an epochTime come back in no guaranteed order.
    final String _sql = "SELECT * FROM LastTitleEntity ORDER BY  epochTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfPkag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkag");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final List<LastTitleEntity> _result = new ArrayList<LastTitleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastTitleEntity _item;
        final String _tmpTitel;
        if (_cursor.isNull(_cursorIndexOfTitel)) {
          _tmpTitel = null;
        } else {
          _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
        }
        final long _tmpEpochTime;
        _tmpEpochTime = _cursor.getLong(_cursorIndexOfEpochTime);
        final String _tmpPkag;
        if (_cursor.isNull(_cursorIndexOfPkag)) {
          _tmpPkag = null;
        } else {
          _tmpPkag = _cursor.getString(_cursorIndexOfPkag);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _item = new LastTitleEntity(_tmpTitel,_tmpEpochTime,_tmpPkag,_tmpMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShowingEntity> getShowingByTitle() {
    // Returns every ShowingEntity row, with no WHERE clause, mapped exactly as in getTitel.
    final String _sql = "SELECT * FROM ShowingEntity ORDER BY  epochTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfPkag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkag");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final List<ShowingEntity> _result = new ArrayList<ShowingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShowingEntity _item;
        final String _tmpTitel;
        if (_cursor.isNull(_cursorIndexOfTitel)) {
          _tmpTitel = null;
        } else {
          _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
        }
        final long _tmpEpochTime;
        _tmpEpochTime = _cursor.getLong(_cursorIndexOfEpochTime);
        final String _tmpPkag;
        if (_cursor.isNull(_cursorIndexOfPkag)) {
          _tmpPkag = null;
        } else {
          _tmpPkag = _cursor.getString(_cursorIndexOfPkag);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _item = new ShowingEntity(_tmpTitel,_tmpEpochTime,_tmpPkag,_tmpMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DismissEntity> getDimissByTitle() {
    // Returns every DismissEntity row, with no WHERE clause, newest epochTime first, mapped as in
    // getTitel.
    final String _sql = "SELECT * FROM DismissEntity ORDER BY  epochTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfPkag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkag");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final List<DismissEntity> _result = new ArrayList<DismissEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DismissEntity _item;
        final String _tmpTitel;
        if (_cursor.isNull(_cursorIndexOfTitel)) {
          _tmpTitel = null;
        } else {
          _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
        }
        final long _tmpEpochTime;
        _tmpEpochTime = _cursor.getLong(_cursorIndexOfEpochTime);
        final String _tmpPkag;
        if (_cursor.isNull(_cursorIndexOfPkag)) {
          _tmpPkag = null;
        } else {
          _tmpPkag = _cursor.getString(_cursorIndexOfPkag);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _item = new DismissEntity(_tmpTitel,_tmpEpochTime,_tmpPkag,_tmpMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PiChartEntity> getPiChart() {
    final String _sql = "SELECT * FROM PiChartEntity ORDER BY  epoch DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgname");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch");
      final List<PiChartEntity> _result = new ArrayList<PiChartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PiChartEntity _item;
        final String _tmpPkgname;
        if (_cursor.isNull(_cursorIndexOfPkgname)) {
          _tmpPkgname = null;
        } else {
          _tmpPkgname = _cursor.getString(_cursorIndexOfPkgname);
        }
        final float _tmpNum;
        // num is read with getFloat, narrowing the double bound at insert time; a NULL num reads
        // as 0.
        _tmpNum = _cursor.getFloat(_cursorIndexOfNum);
        final long _tmpEpoch;
        _tmpEpoch = _cursor.getLong(_cursorIndexOfEpoch);
        _item = new PiChartEntity(_tmpPkgname,_tmpNum,_tmpEpoch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BarChartEntity> getBarChart() {
    // date is compared as text, so the order is lexical: in descending order "9" comes before
    // "10". The order matches chronology only for fixed-width strings with the most significant
    // part first.
    final String _sql = "SELECT * FROM BarChartEntity ORDER BY  date DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPakageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pakageName");
      final int _cursorIndexOfNumOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfNotification");
      final List<BarChartEntity> _result = new ArrayList<BarChartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarChartEntity _item;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpPakageName;
        if (_cursor.isNull(_cursorIndexOfPakageName)) {
          _tmpPakageName = null;
        } else {
          _tmpPakageName = _cursor.getString(_cursorIndexOfPakageName);
        }
        final float _tmpNumOfNotification;
        _tmpNumOfNotification = _cursor.getFloat(_cursorIndexOfNumOfNotification);
        _item = new BarChartEntity(_tmpDate,_tmpPakageName,_tmpNumOfNotification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DateEntity> getDateTable() {
    // The keys in this list are the values deleteDateRow expects.
    final String _sql = "SELECT * FROM DateEntity ORDER BY  epoch DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPkag = CursorUtil.getColumnIndexOrThrow(_cursor, "pkag");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch");
      final List<DateEntity> _result = new ArrayList<DateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpPkag;
        if (_cursor.isNull(_cursorIndexOfPkag)) {
          _tmpPkag = null;
        } else {
          _tmpPkag = _cursor.getString(_cursorIndexOfPkag);
        }
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        final long _tmpEpoch;
        _tmpEpoch = _cursor.getLong(_cursorIndexOfEpoch);
        final DateEntity _item = new DateEntity(_tmpDate,_tmpPkag,_tmpNum,_tmpEpoch);
        final int _tmpKey;
        // key is read with getInt, so stored keys must fit in an int. As with WhatsApp.id, it is
        // set on the public field after construction because the constructor does not take it.
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        _item.key=_tmpKey;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no TypeConverter class: every column is written
  // and read with plain string, long, double, int and float calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
