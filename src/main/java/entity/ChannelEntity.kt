package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Listed in DatabaseManager's schema; no code reads or writes its rows yet.
 */
@Entity
class ChannelEntity(
    @PrimaryKey
    var id: Long = 0
)
