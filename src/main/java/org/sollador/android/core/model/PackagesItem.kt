/*
 * Gson model of a package with ids, name, SKU data, remaining time and price. It compares by value
 * and is Parcelable. Each nullable Int goes into the parcel as a presence flag, 1 followed by the
 * value or 0 alone. Strings use writeString, which records null itself. createFromParcel reads the
 * fields back in the same order.
 */
package org.sollador.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackagesItem(
	@SerializedName("Id")
	var id: Int? = null,

	@SerializedName("PackageId")
	var packageId: Int? = null,

	@SerializedName(value = "Name", alternate = ["PackageName"])
	var name: String? = null,

	@SerializedName("Sku")
	var sku: String? = null,

	@SerializedName("SkuToken")
	var skuToken: String? = null,

	@SerializedName("RemainingTime")
	var remainingTime: Int? = null,

	@SerializedName("Price")
	var price: Int? = null

) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Two items are equal only when all seven properties match, and null equals null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is PackagesItem)
			return false
		if (other.id != id)
			return false
		if (other.packageId != packageId)
			return false
		if (other.name != name)
			return false
		if (other.sku != sku)
			return false
		if (other.skuToken != skuToken)
			return false
		if (other.remainingTime != remainingTime)
			return false
		if (other.price != price)
			return false
		return true
	}

	override fun hashCode(): Int {
		// Kotlin's hashCode on a nullable value gives 0 for null; with id 1 and every other
		// property null, 1 is multiplied by 31 six times to 887503681.
		var result = id.hashCode()
		result = 31 * result + packageId.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + sku.hashCode()
		result = 31 * result + skuToken.hashCode()
		result = 31 * result + remainingTime.hashCode()
		result = 31 * result + price.hashCode()
		return result
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// apply returns the non-null receiver, so the elvis branch runs only for null: id 5 writes
		// 1 then 5, and null id writes 0.
		id?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)

		packageId?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)

		out.writeString(name)
		out.writeString(sku)
		out.writeString(skuToken)

		remainingTime?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)

		price?.apply {
			out.writeInt(1)
			out.writeInt(this)
		} ?: out.writeInt(0)
	}

	companion object CREATOR : Parcelable.Creator<PackagesItem> {
		/**
		 * Each flag is read first, and the value is read only when the flag is non-zero, which
		 * mirrors the write order; any skipped or extra read shifts every later field.
		 */
		override fun createFromParcel(parcel: Parcel): PackagesItem {
			return PackagesItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PackagesItem?> {
			return arrayOfNulls(size)
		}
	}
}
