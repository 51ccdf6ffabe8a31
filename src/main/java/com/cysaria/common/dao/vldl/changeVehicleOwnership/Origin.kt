/*
 * Pairs a nullable code and name parsed from JSON by a Moshi adapter and makes the pair
 * Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Origin(

	@Json(name = "code")
	val code: String?,

	@Json(name = "name")
	val name: String?
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// createFromParcel reads code first and then name, so swapping these two writes would swap
		// the fields on the receiving side.
		dest.writeString(code)
		dest.writeString(name)
	}

	class Creator : Parcelable.Creator<Origin> {
		override fun createFromParcel(parcel: Parcel): Origin {
			return Origin(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Origin?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Origin> = Creator()
	}
}
