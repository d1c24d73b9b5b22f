package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of player_setting: the subtitle, audio language and quality chosen for one content, and
 * when they were saved (updateAt, epoch milliseconds) so that old rows can expire.
 */
@Entity(tableName = "player_setting")
class ContentSettingsEntity(
    @PrimaryKey
    var contentId: Int? = null,
    var subtitleToggle: Boolean? = null,
    var selectedSubtitlePosition: Int? = null,
    var subtitleSize: Float? = null,
    var subtitleStyle: Int? = null,
    var language: Int? = null,
    var quality: Int? = null,
    var updateAt: Long? = null,
    var dubbed: Boolean? = null
)
