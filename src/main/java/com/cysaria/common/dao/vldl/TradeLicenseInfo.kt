/*
 * Holds a license number with an optional Source, mapped from JSON by Moshi and passed between
 * components as a Parcelable.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TradeLicenseInfo(
	@Json(name = "licenseNumber")
	val licenseNumber: String?,
	@Json(name = "source")
	val source: Source?
) : Parcelable {
	override fun describeContents(): Int  = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(licenseNumber)

		// An int flag marks whether a Source follows: null writes only 0, otherwise 1 and then
		// Source's two strings, giving licenseNumber, 1, code, name.
		if (source == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			source.writeToParcel(parcel, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<TradeLicenseInfo> {
		override fun createFromParcel(parcel: Parcel): TradeLicenseInfo {
			// The flag is read before Source.CREATOR runs, since a 0 means no Source strings were
			// written.
			return TradeLicenseInfo(
					parcel.readString(),
					if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<TradeLicenseInfo?> {
			return arrayOfNulls(size)
		}
	}
}
