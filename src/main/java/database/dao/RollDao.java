/*
 * Stores roll entries in the rolls table and loads them back as RollEntity objects through a Room
 * database. The constructor builds one upsert adapter and two reusable delete statements, and the
 * methods share them through the fields. Writes each run in their own transaction, and reads map
 * every cursor row field by field, turning null columns into null fields. Tags and actions are
 * stored as strings made by RollConverters and rebuilt by its matching parse methods on read, so
 * both directions must agree on the format.
 */
package database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.core.RollConverters;

import org.sollador.android.di.data.database.entity.RollEntity;

public final class RollDao implements RollDataSource {
  /**
   * Database every statement here runs against; the write methods also use it to begin and end
   * transactions.
   */
  public final RoomDatabase __db;

  /**
   * Upsert adapter that binds the seven placeholders in the column order of its INSERT text.
   */
  public final EntityInsertionAdapter<RollEntity> __insertionAdapterOfRollEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled DELETE by id, shared across calls under the same acquire/release rule as the
   * delete-all statement above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RollDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRollEntity = new EntityInsertionAdapter<RollEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
        // failing, so re-inserting a roll with an existing id replaces it.
        return "INSERT OR REPLACE INTO `rolls` (`id`,`path`,`weight`,`isSkipAble`,`tags`,`actions`,`allowSkipAfter`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RollEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          // The path is bound as text, and NULL when absent.
          stmt.bindString(2, value.getPath());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWeight());
        }
        final Integer _tmp;
        // true is stored as 1 and false as 0; null is bound as NULL below.
        _tmp = value.getIsSkipAble() == null ? null : (value.getIsSkipAble() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final String _tmpTagsString;
        // The tags are turned into one string before binding; a null result from the converter is
        // stored as NULL.
        _tmpTagsString = RollConverters.tagsToString(value.getTags());
        if (_tmpTagsString == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpTagsString);
        }
        final String _tmpActionsString;
        // The actions are serialised the same way and go into the sixth placeholder.
        _tmpActionsString = RollConverters.actionsToString(value.getActions());
        if (_tmpActionsString == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpActionsString);
        }
        if (value.getAllowSkipAfter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAllowSkipAfter());
        }
      }
    };
    // Statement with no arguments that empties the rolls table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rolls";
        return _query;
      }
    };
    // Statement with one placeholder, bound to the id in deleteById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rolls WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RollEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported for the written row; the transaction makes the insert atomic.
      final long _result = __insertionAdapterOfRollEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    // Throws if called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // If the delete throws, the transaction is not marked successful and endTransaction rolls it
    // back; the statement is released in every case.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<RollEntity> findAllById(final int id) {
    // Returns a list, not a single entity, so every row with this id is mapped; no match yields an
    // empty list, not null.
    final String _sql = "SELECT * FROM rolls WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIsSkipAble = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipAble");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfAllowSkipAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkipAfter");
      // The capacity is taken from the row count, so the list grows no further while rows are
      // added.
      final List<RollEntity> _result = new ArrayList<RollEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RollEntity _item;
        _item = new RollEntity();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPath;
        // Unlike the numeric columns, the path has no isNull check, so whatever getString returns
        // is passed straight to the setter.
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSkipAble)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSkipAble);
        }
        final Boolean _tmpIsSkipAble;
        // Any non-zero stored value reads as true; 0 reads as false and NULL stays null.
        _tmpIsSkipAble = _tmp == null ? null : _tmp != 0;
        _item.setIsSkipAble(_tmpIsSkipAble);
        final String _tmpTagsString;
        _tmpTagsString = _cursor.getString(_cursorIndexOfTags);
        // The stored string is parsed back into tags; this must accept the format that
        // tagsToString produced during insert.
        _item.setTags(RollConverters.stringToTags(_tmpTagsString));
        final String _tmpActionsString;
        _tmpActionsString = _cursor.getString(_cursorIndexOfActions);
        _item.setActions(RollConverters.stringToActions(_tmpActionsString));
        final Integer _tmpAllowSkipAfter;
        if (_cursor.isNull(_cursorIndexOfAllowSkipAfter)) {
          _tmpAllowSkipAfter = null;
        } else {
          _tmpAllowSkipAfter = _cursor.getInt(_cursorIndexOfAllowSkipAfter);
        }
        _item.setAllowSkipAfter(_tmpAllowSkipAfter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Deleting every row needs no arguments, so the acquired statement is executed without binding
    // anything.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RollEntity> getAll() {
    // GROUP BY id gives one row per distinct id value, so duplicate ids, if present, come back
    // only once; the row mapping that follows matches findAllById.
    final String _sql = "SELECT * FROM rolls GROUP BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfIsSkipAble = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipAble");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfAllowSkipAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkipAfter");
      // An empty table gives an empty list, since the loop body never runs.
      final List<RollEntity> _result = new ArrayList<RollEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RollEntity _item;
        _item = new RollEntity();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        _item.setWeight(_tmpWeight);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSkipAble)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSkipAble);
        }
        final Boolean _tmpIsSkipAble;
        _tmpIsSkipAble = _tmp == null ? null : _tmp != 0;
        _item.setIsSkipAble(_tmpIsSkipAble);
        final String _tmpTagsString;
        _tmpTagsString = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(RollConverters.stringToTags(_tmpTagsString));
        final String _tmpActionsString;
        _tmpActionsString = _cursor.getString(_cursorIndexOfActions);
        _item.setActions(RollConverters.stringToActions(_tmpActionsString));
        final Integer _tmpAllowSkipAfter;
        if (_cursor.isNull(_cursorIndexOfAllowSkipAfter)) {
          _tmpAllowSkipAfter = null;
        } else {
          _tmpAllowSkipAfter = _cursor.getInt(_cursorIndexOfAllowSkipAfter);
        }
        _item.setAllowSkipAfter(_tmpAllowSkipAfter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query after the cursor is closed, on both the normal and the exception
      // path.
      _statement.release();
    }
  }
}
