/*
 * Room DAO for the rolls table: insert rows, find or delete them by id, clear the table, list it.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.sollador.android.di.data.database.entity.RollEntity;

/**
 * The rolls table; RollDao is its implementation.
 */
@Dao
public interface RollDataSource {
  /**
   * A row whose key conflicts is replaced, not rejected.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(RollEntity entity);

  @Query("DELETE FROM rolls WHERE id = :id")
  void deleteById(int id);

  /**
   * Returns an empty list when no row has this id.
   */
  @Query("SELECT * FROM rolls WHERE id = :id")
  List<RollEntity> findAllById(int id);

  @Query("DELETE FROM rolls")
  void deleteAll();

  /**
   * GROUP BY id yields one row for each distinct id.
   */
  @Query("SELECT * FROM rolls GROUP BY id")
  List<RollEntity> getAll();
}
