/*
 * A closed set of three singleton home-list display modes that can be sent through Parcels. Each
 * mode writes a single int 1, and its creator reads and discards that int before returning the
 * same singleton, so identity survives a round trip. The read must consume exactly what
 * writeToParcel wrote, or later fields in the same Parcel shift.
 */
package org.sollador.android.util.helper

import android.os.Parcel
import android.os.Parcelable

sealed class HomeRecyclerViewShowType : Parcelable {
	object Normal : HomeRecyclerViewShowType() {
		object NormalCreator : Parcelable.Creator<Normal> {
			override fun createFromParcel(parcel: Parcel): Normal {
				val version = parcel.readInt()
				return Normal
			}

			override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<Normal> = NormalCreator
	}

	object Collections : HomeRecyclerViewShowType() {
		object CollectionsCreator : Parcelable.Creator<Collections> {
			override fun createFromParcel(parcel: Parcel): Collections {
				val version = parcel.readInt()
				return Collections
			}

			override fun newArray(size: Int): Array<Collections?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<Collections> = CollectionsCreator
	}

	object Kids : HomeRecyclerViewShowType() {
		object KidsCreator : Parcelable.Creator<Kids> {
			override fun createFromParcel(parcel: Parcel): Kids {
				val version = parcel.readInt()
				return Kids
			}

			override fun newArray(size: Int): Array<Kids?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int = 0
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<Kids> = KidsCreator
	}
}
