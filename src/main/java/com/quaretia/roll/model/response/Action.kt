/*
 * Holds an action's type id and parameters, which Gson reads from the TypeId and Parameters keys,
 * and passes them through a Parcel.
 */
package com.quaretia.roll.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Action(
        @SerializedName("TypeId")
        val typeId: Int? = null,

        @SerializedName("Parameters")
        val parameters: Parameters? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A nullable field is written as a 0/1 presence flag, then its value only when present.
        if (typeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeId)
        }

        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline and read back through Parameters.CREATOR, so the two classes' layouts
            // must stay in step.
            parameters.writeToParcel(dest, flags)
        }

    }

    class ActionCreator : Parcelable.Creator<Action> {

        override fun createFromParcel(source: Parcel): Action {
            // Arguments are evaluated left to right, so each flag is read before its value, in
            // write order.
            return Action(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else Parameters.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }
}
