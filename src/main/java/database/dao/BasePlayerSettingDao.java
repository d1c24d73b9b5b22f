/*
 * Room DAO for per-content player settings: save one row, read it back, or delete it, always keyed
 * by content id.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.ContentSettingsEntity;

/**
 * The player_setting table, one row per content; PlayerSettingDao is its implementation.
 */
@Dao
public abstract class BasePlayerSettingDao {
  /**
   * REPLACE overwrites the row with the same contentId, so saving twice leaves one row; returns
   * the row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(ContentSettingsEntity entity);

  /**
   * Returns null when the content has no saved row.
   */
  @Query("SELECT * FROM player_setting WHERE contentId = :contentId")
  public abstract ContentSettingsEntity findByContentId(int contentId);

  @Query("DELETE FROM player_setting WHERE contentId = :contentId")
  public abstract void deleteByContentId(int contentId);
}
