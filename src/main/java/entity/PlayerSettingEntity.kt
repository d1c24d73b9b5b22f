package entity

/**
 * The player_setting row under the name DatabaseManager lists it by.
 */
typealias PlayerSettingEntity = ContentSettingsEntity
