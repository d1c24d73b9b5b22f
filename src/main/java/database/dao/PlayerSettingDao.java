/*
 * Reads and writes per-content player settings in the player_setting table through a Room
 * database. The constructor builds an upsert adapter and a reusable delete statement once, and the
 * methods share them through the fields. insert and deleteByContentId each wrap their write in a
 * transaction, while findByContentId maps at most one row into a ContentSettingsEntity. Booleans
 * are stored as 1/0 integers and null fields as SQL NULL, so a round trip keeps null apart from
 * false or zero.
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

import entity.ContentSettingsEntity;

public final class PlayerSettingDao extends BasePlayerSettingDao {
  /**
   * Database every statement in this class runs against; it also supplies the transaction calls
   * that the write methods use.
   */
  public final RoomDatabase __db;

  /**
   * Upsert adapter whose bind step fills the nine placeholders in the column order of its INSERT
   * text.
   */
  public final EntityInsertionAdapter<ContentSettingsEntity> __insertionAdapterOfContentSettingsEntity;

  /**
   * One compiled DELETE shared across calls; each use must acquire it and release it afterwards so
   * the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByContentId;

  public PlayerSettingDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentSettingsEntity = new EntityInsertionAdapter<ContentSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is removed and the
        // new one written, so inserting settings for an existing contentId overwrites them rather
        // than failing.
        return "INSERT OR REPLACE INTO `player_setting` (`contentId`,`subtitleToggle`,`selectedSubtitlePosition`,`subtitleSize`,`subtitleStyle`,`language`,`quality`,`updateAt`,`dubbed`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentSettingsEntity value) {
        // Placeholder indexes start at 1 and must match the column order in the query text above;
        // each nullable getter binds NULL instead of a value when it returns null.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getContentId());
        }
        final Integer _tmp;
        // Booleans have no SQL type here, so true becomes 1, false becomes 0, and null stays null
        // and is bound as NULL below.
        _tmp = value.getSubtitleToggle() == null ? null : (value.getSubtitleToggle() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getSelectedSubtitlePosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSelectedSubtitlePosition());
        }
        if (value.getSubtitleSize() == null) {
          stmt.bindNull(4);
        } else {
          // The size is bound as a double; findByContentId reads it back with getFloat, so a float
          // such as 1.5 returns unchanged.
          stmt.bindDouble(4, value.getSubtitleSize());
        }
        if (value.getSubtitleStyle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSubtitleStyle());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLanguage());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuality());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUpdateAt());
        }
        final Integer _tmpDubbedInt;
        // Same 1/0 encoding as the subtitle toggle, applied to the dubbed flag in the last
        // placeholder.
        _tmpDubbedInt = value.getDubbed() == null ? null : (value.getDubbed() ? 1 : 0);
        if (_tmpDubbedInt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpDubbedInt);
        }
      }
    };
    this.__preparedStmtOfDeleteByContentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this contentId; a contentId with no rows deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM player_setting WHERE contentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByContentId(final int contentId) {
    // Throws if called from within a suspending transaction, before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContentId.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _stmt.bindLong(_argIndex, contentId);
    // The delete runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs even on failure, so the shared statement is never left checked out.
      __preparedStmtOfDeleteByContentId.release(_stmt);
    }
  }

  @Override
  public ContentSettingsEntity findByContentId(final int contentId) {
    final String _sql = "SELECT * FROM player_setting WHERE contentId = ?";
    // Takes a pooled query with one argument slot; it must be released at the end so it can go
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor not to be copied, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before reading; a missing column throws here
      // instead of returning wrong data.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfSubtitleToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleToggle");
      final int _cursorIndexOfSelectedSubtitlePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubtitlePosition");
      final int _cursorIndexOfSubtitleSize = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleSize");
      final int _cursorIndexOfSubtitleStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitleStyle");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "dubbed");
      final ContentSettingsEntity _result;
      // Only the first row is read; if several rows share the contentId, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContentSettingsEntity();
        final Integer _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSubtitleToggle)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSubtitleToggle);
        }
        final Boolean _tmpSubtitleToggle;
        // Any non-zero stored value reads as true, so a stored 2 becomes true, while 0 becomes
        // false and NULL stays null.
        _tmpSubtitleToggle = _tmp == null ? null : _tmp != 0;
        _result.setSubtitleToggle(_tmpSubtitleToggle);
        final Integer _tmpSelectedSubtitlePosition;
        if (_cursor.isNull(_cursorIndexOfSelectedSubtitlePosition)) {
          _tmpSelectedSubtitlePosition = null;
        } else {
          _tmpSelectedSubtitlePosition = _cursor.getInt(_cursorIndexOfSelectedSubtitlePosition);
        }
        _result.setSelectedSubtitlePosition(_tmpSelectedSubtitlePosition);
        final Float _tmpSubtitleSize;
        if (_cursor.isNull(_cursorIndexOfSubtitleSize)) {
          _tmpSubtitleSize = null;
        } else {
          // Read as a float, which narrows the stored double; a value written by insert came from
          // a Float, so it survives the round trip.
          _tmpSubtitleSize = _cursor.getFloat(_cursorIndexOfSubtitleSize);
        }
        _result.setSubtitleSize(_tmpSubtitleSize);
        final Integer _tmpSubtitleStyle;
        if (_cursor.isNull(_cursorIndexOfSubtitleStyle)) {
          _tmpSubtitleStyle = null;
        } else {
          _tmpSubtitleStyle = _cursor.getInt(_cursorIndexOfSubtitleStyle);
        }
        _result.setSubtitleStyle(_tmpSubtitleStyle);
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final Integer _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
        }
        _result.setQuality(_tmpQuality);
        final Long _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _result.setUpdateAt(_tmpUpdateAt);
        final Integer _tmpDubbedInt;
        if (_cursor.isNull(_cursorIndexOfDubbed)) {
          _tmpDubbedInt = null;
        } else {
          _tmpDubbedInt = _cursor.getInt(_cursorIndexOfDubbed);
        }
        final Boolean _tmpDubbed;
        _tmpDubbed = _tmpDubbedInt == null ? null : _tmpDubbedInt != 0;
        _result.setDubbed(_tmpDubbed);
      } else {
        // No matching row gives null, so callers must handle an absent setting.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on both the return and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final ContentSettingsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id the adapter reports for the written row; with REPLACE this is the id of
      // the new row that took the place of the old one.
      final long _result = __insertionAdapterOfContentSettingsEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction in every case, so an exception from the insert leaves nothing
      // committed.
      __db.endTransaction();
    }
  }
}
