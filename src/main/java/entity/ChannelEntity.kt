package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Listed in DatabaseManager's schema; ChannelManager keeps here the ids of the TV channels it made.
 */
@Entity
class ChannelEntity(
    @PrimaryKey
    var id: Long = 0
)
