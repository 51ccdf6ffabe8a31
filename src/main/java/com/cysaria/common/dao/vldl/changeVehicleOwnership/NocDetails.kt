/*
 * Holds NOC fields parsed from JSON by a Moshi-generated adapter and passes them between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in step. Fields
 * go in constructor order. Each nullable Int is sent as a 0 or 1 presence flag, then the value if
 * present. Strings use writeString and readString, which carry null themselves.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NocDetails(

	@Json(name = "nocCode")
	val nocCode: Int?,

	@Json(name = "issueDate")
	val issueDate: String?,

	@Json(name = "expiryDate")
	val expiryDate: String?,

	@Json(name = "noOfPlates")
	val noOfPlates: Int?,

	@Json(name = "nocReferenceNo")
	val nocReferenceNo: String?,

	@Json(name = "nocId")
	val nocId: Int?
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable ints are written as a presence flag followed by the value
		if (nocCode == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(nocCode)
		}
		dest.writeString(issueDate)
		dest.writeString(expiryDate)
		if (noOfPlates == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(noOfPlates)
		}
		dest.writeString(nocReferenceNo)
		if (nocId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(nocId)
		}
	}

	class Creator : Parcelable.Creator<NocDetails> {
		override fun createFromParcel(parcel: Parcel): NocDetails {
			// Each argument reads in the order writeToParcel wrote it; a null nocCode left only a
			// single 0, so the next read is issueDate.
			return NocDetails(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<NocDetails?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NocDetails> = Creator()
	}
}
