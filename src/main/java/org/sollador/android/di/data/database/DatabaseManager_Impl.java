/*
 * Sets up the Room database: when the file is first created, it creates six entity tables plus
 * Room's room_master_table, and it opens through the configuration's SQLiteOpenHelper factory. The
 * TABLES array is the state shared by dropping, clearing and invalidation tracking, so every
 * created entity table has to appear in it. The two DAOs are built lazily, once each, under the
 * database's own lock. Schema validation accepts whatever is on disk, and RoomOpenHelper compares
 * the identity hash stored in room_master_table.
 */
package org.sollador.android.di.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import database.dao.BasePlayerSettingDao;
import database.dao.PlayerSettingDao;
import database.dao.RollDao;
import database.dao.RollDataSource;

/**
 * DatabaseManager as room-compiler would generate it (Room.databaseBuilder loads it by name): the
 * tables of the entities it lists, and its DAOs.
 */
public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Written into room_master_table on creation and passed to RoomOpenHelper as both the identity
   * and the legacy hash, so a database file holding a different value fails Room's identity check
   * when it is opened.
   */
  private static final String IDENTITY_HASH = "database-manager-v13";

  /**
   * Each entity table. dropAllTables, clearAllTables and the InvalidationTracker all walk this
   * array, so a table created below but missing here would never be dropped, cleared or observed.
   */
  private static final String[] TABLES = {"users", "player_setting", "SubscriptionEntity",
      "ChannelEntity", "MediaEntity", "rolls"};

  /**
   * Built on the first call to basePlayerSettingDao(). The field is volatile so that the unlocked
   * null check sees a fully constructed instance.
   */
  private volatile BasePlayerSettingDao _basePlayerSettingDao;

  /**
   * Built on the first call to rollDataSource(), with the same volatile double check as the DAO
   * above.
   */
  private volatile RollDataSource _rollDataSource;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 13 goes to the delegate, and the platform helper compares it with the file's
    // user_version to choose between create, upgrade and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId is an INTEGER PRIMARY KEY without NOT NULL, so SQLite treats it as the rowid
        // alias and assigns a value when null is inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `userName` TEXT, `phoneNo` TEXT, `avatarUrl` TEXT, `clientId` INTEGER, `expireToken` INTEGER, `hasGiftCode` INTEGER, `verifiedDate` INTEGER, `sourceChannel` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_setting` (`contentId` INTEGER, `subtitleToggle` INTEGER, `selectedSubtitlePosition` INTEGER, `subtitleSize` REAL, `subtitleStyle` INTEGER, `language` INTEGER, `quality` INTEGER, `updateAt` INTEGER, `dubbed` INTEGER, PRIMARY KEY(`contentId`))");
        // These three tables hold nothing but their id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaEntity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rolls` (`id` INTEGER, `path` TEXT, `weight` INTEGER, `isSkipAble` INTEGER, `tags` TEXT, `actions` TEXT, `allowSkipAfter` INTEGER, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table is not listed in TABLES, so dropAllTables and
        // clearAllTables leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the identity hash back from the single row keyed 42, and OR REPLACE keeps
        // that row single if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Backquotes around each name let any table name from TABLES be used as an identifier.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database in RoomDatabase's field before the invalidation tracker is
        // attached to it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts any existing schema: no table or column is checked when the database is opened.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper comes from the configuration's factory, with its database name and the callback
    // above.
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views and no shadow tables, so both maps are empty, and the tracker watches the
    // six TABLES entries.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Clearing throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction: endTransaction in finally rolls everything back
      // unless setTransactionSuccessful was reached, so a failing DELETE leaves every table as it
      // was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @NonNull
  @Override
  public BasePlayerSettingDao basePlayerSettingDao() {
    // Fast path without a lock. The synchronized block checks again, so two threads arriving
    // together still build only one PlayerSettingDao.
    if (_basePlayerSettingDao != null) {
      return _basePlayerSettingDao;
    }
    synchronized (this) {
      if (_basePlayerSettingDao == null) {
        _basePlayerSettingDao = new PlayerSettingDao(this);
      }
      return _basePlayerSettingDao;
    }
  }

  @NonNull
  @Override
  public RollDataSource rollDataSource() {
    // Same double check as basePlayerSettingDao, here building one RollDao.
    if (_rollDataSource != null) {
      return _rollDataSource;
    }
    synchronized (this) {
      if (_rollDataSource == null) {
        _rollDataSource = new RollDao(this);
      }
      return _rollDataSource;
    }
  }
}
