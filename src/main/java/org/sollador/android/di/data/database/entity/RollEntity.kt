/*
 * Stores a roll as a row in the rolls table and also lets the same object pass between Android
 * components as a Parcelable. Room maps the seven columns, and RollConverters handles the Tags and
 * Actions column types. The hand-written Parcelable code writes each field in declaration order,
 * and createFromParcel reads them back in that same order. Tags and Actions are Parcelable list
 * wrappers that the outer entity writes inline, so their layouts form part of the outer layout
 * too.
 */
package org.sollador.android.di.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.quaretia.roll.model.response.Action
import com.quaretia.roll.model.response.RuleTags
import app.core.RollConverters

/**
 * id is the primary key. isSkipAble's JvmName accessors give getIsSkipAble/setIsSkipAble instead
 * of the isSkipAble()/setSkipAble() names Kotlin gives an is-prefixed property.
 */
@Entity(
    tableName = "rolls"
)
@TypeConverters(RollConverters::class)
data class RollEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: Int? = null,
    @ColumnInfo(name = "path")
    var path: String? = null,
    @ColumnInfo(name = "weight")
    var weight: Int? = null,
    @ColumnInfo(name = "isSkipAble")
    @get:JvmName("getIsSkipAble") @set:JvmName("setIsSkipAble")
    var isSkipAble: Boolean? = null,
    @ColumnInfo(name = "tags")
    var tags: Tags? = null,
    @ColumnInfo(name = "actions")
    var actions: Actions? = null,
    @ColumnInfo(name = "allowSkipAfter")
    var allowSkipAfter: Int? = null
) : Parcelable {

    // Every nullable value is preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Local copies let the compiler smart-cast the mutable properties to non-null, and the
        // same pattern repeats for every flagged field.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // There is no presence flag here because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(path)
        val weight = weight
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
        val isSkipAble = isSkipAble
        if (isSkipAble == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0 after its flag, and the reader turns any nonzero
            // value back into true.
            parcel.writeInt(if (isSkipAble) 1 else 0)
        }
        val tags = tags
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Tags is written inline with no class name, so the reader calls Tags.CREATOR directly
            // rather than a generic readParcelable.
            tags.writeToParcel(parcel, flags)
        }
        val actions = actions
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actions.writeToParcel(parcel, flags)
        }
        val allowSkipAfter = allowSkipAfter
        if (allowSkipAfter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowSkipAfter)
        }
    }

    /**
     * Returns 0 because the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the companion becomes the static CREATOR field the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<RollEntity> {
        override fun createFromParcel(parcel: Parcel): RollEntity {
            // Arguments evaluate left to right, matching the write order. For example, id=null and
            // weight=5 were written as 0, path, 1, 5, so the first readInt gives 0 and becomes
            // null, and the weight pair yields 5. A change to either side must be mirrored in the
            // other.
            return RollEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Actions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RollEntity?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Wraps the list used as the tags column type, and a null list and an empty list stay distinct
     * across a parcel.
     */
    class Tags(
        var ruleTags: ArrayList<RuleTags>? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val list = ruleTags
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The layout is flag, count, then each RuleTags in order. Two tags give 1, 2, tag,
                // tag, and an empty list gives 1, 0.
                parcel.writeInt(list.size)
                for (tag in list) {
                    tag.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tags> {
            override fun createFromParcel(parcel: Parcel): Tags {
                val list: ArrayList<RuleTags>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    // Capacity is preset from the count read back, and each element is rebuilt by
                    // RuleTags.CREATOR in written order.
                    list = ArrayList(size)
                    for (index in 0 until size) {
                        list.add(RuleTags.CREATOR.createFromParcel(parcel))
                    }
                }
                return Tags(list)
            }

            override fun newArray(size: Int): Array<Tags?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same flag, count and items layout as Tags, for Action items in the actions column.
     */
    class Actions(
        var items: ArrayList<Action>? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val list = items
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (action in list) {
                    action.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Actions> {
            override fun createFromParcel(parcel: Parcel): Actions {
                val list: ArrayList<Action>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (index in 0 until size) {
                        list.add(Action.CREATOR.createFromParcel(parcel))
                    }
                }
                return Actions(list)
            }

            override fun newArray(size: Int): Array<Actions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
