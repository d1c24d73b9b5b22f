/*
 * Wraps the category list from the GetCategoryList JSON key and makes it Parcelable by hand.
 * writeToParcel writes a 1/0 presence flag, then the list size and each item's fields, and CREATOR
 * reads them back in the same order. A null list and an empty list therefore stay distinct after a
 * round trip.
 */
package org.sollador.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryResponse(

	@field:SerializedName("GetCategoryList")
	val categoryList : List<CategoryListItem>? = null
):Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (categoryList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(categoryList.size)
			for (item in categoryList) {
				// Items are written inline with no class header, so the reader must call
				// CategoryListItem.CREATOR directly; switching either side to writeParcelable or
				// readParcelable alone would misalign the stream.
				item.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}
	companion object CREATOR : Parcelable.Creator<CategoryResponse> {
		override fun createFromParcel(parcel: Parcel): CategoryResponse {
			val list = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				ArrayList<CategoryListItem>(size).apply {
					repeat(size) {
						add(CategoryListItem.CREATOR.createFromParcel(parcel))
					}
				}
			}
			return CategoryResponse(list)
		}

		override fun newArray(size: Int): Array<CategoryResponse?> {
			return arrayOfNulls(size)
		}
	}
}
