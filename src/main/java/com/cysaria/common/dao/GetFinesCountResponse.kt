/*
 * Holds three optional fine counts and an optional total payable amount, decoded by Moshi and
 * passed between Android components as a Parcelable. Creator.createFromParcel must read the fields
 * in the same order that writeToParcel writes them.
 */
package com.cysaria.common.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFinesCountResponse(
	val blackPointsFines: Int? = null,
	val payableFines: Int? = null,
	val totalPayableFinesAmount: Int? = null,
	val unPayableFines: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
			// each nullable value is written as a presence flag followed by the value
			if(blackPointsFines == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(blackPointsFines)
			}
			// Example: payableFines = 3 is written as the ints 1, 3, while null is a single 0, so
			// the parcel's length depends on which fields are set.
			if(payableFines == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(payableFines)
			}
			if(totalPayableFinesAmount == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(totalPayableFinesAmount)
			}
			if(unPayableFines == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(unPayableFines)
			}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GetFinesCountResponse> = Creator()
	}

	class Creator : Parcelable.Creator<GetFinesCountResponse> {
		override fun createFromParcel(parcel: Parcel): GetFinesCountResponse {
			// Each argument reads a flag first and calls readInt a second time only when the flag
			// is nonzero. Kotlin evaluates the arguments left to right, so the reads line up with
			// the write order.
			return GetFinesCountResponse(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt())
		}

		override fun newArray(size: Int): Array<GetFinesCountResponse?> {
			return arrayOfNulls(size)
		}
	}
}
