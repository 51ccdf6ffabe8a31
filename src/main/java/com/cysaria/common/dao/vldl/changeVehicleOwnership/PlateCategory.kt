/*
 * Holds a code and name plus an optional nested PlateCode, parsed from JSON by a Moshi-generated
 * adapter and sent through a Parcel. The nested object is written inline after a 0 or 1 flag.
 * createFromParcel reads that flag, then uses the parcelize creator for PlateCode at the same
 * position.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategory(

	@Json(name = "code")
	val code: String?,

	@Json(name = "name")
	val name: String?,

	@Json(name = "plateCode")
	val plateCode: PlateCode?
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(code)
		dest.writeString(name)
		// Presence flag precedes the nested plate code
		if (plateCode == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// PlateCode's fields follow directly in this Parcel, so its own write order must match
			// what its creator reads.
			plateCode.writeToParcel(dest, flags)
		}
	}

	class Creator : Parcelable.Creator<PlateCategory> {
		override fun createFromParcel(parcel: Parcel): PlateCategory {
			return PlateCategory(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcelableCreator<PlateCode>().createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<PlateCategory?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlateCategory> = Creator()
	}
}
