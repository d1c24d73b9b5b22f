/*
 * Declares the Room database with seven entity tables, applies ModelConverters to the column types
 * those entities need converted, and exposes two DAO accessors whose implementations Room
 * generates.
 */
package org.sollador.android.di.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.ModelConverters
import database.dao.BasePlayerSettingDao
import database.dao.RollDataSource
import entity.ChannelEntity
import entity.ContentSettingsEntity
import entity.MediaEntity
import entity.PlayerSettingEntity
import entity.SubscriptionEntity
import org.sollador.android.core.model.User
import org.sollador.android.di.data.database.entity.RollEntity

/**
 * Any change to these entities' columns needs version 13 raised. Because exportSchema is true,
 * Room writes each version's schema to the configured schema location.
 */
@Database(
    entities = [User::class,
        PlayerSettingEntity::class,
        SubscriptionEntity::class,
        ChannelEntity::class,
        MediaEntity::class,
        ContentSettingsEntity::class,
        RollEntity::class],
    version = 13, exportSchema = true
)
@TypeConverters(ModelConverters::class)
abstract class DatabaseManager : RoomDatabase() {
    abstract fun basePlayerSettingDao(): BasePlayerSettingDao
    abstract fun rollDataSource(): RollDataSource
}
