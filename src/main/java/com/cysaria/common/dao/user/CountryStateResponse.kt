/*
 * Holds a code and name pair, parsed from JSON by a Moshi-generated adapter and passed between
 * Android components in a Parcel.
 */
package com.cysaria.common.dao.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryStateResponse(@Json(name = "code") val code: String?,
								@Json(name = "name") val name: String?) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CountryStateResponse> {
		override fun createFromParcel(parcel: Parcel): CountryStateResponse {
			// Reads back in the order written, code then name, and either string may be null.
			return CountryStateResponse(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<CountryStateResponse?> {
			return arrayOfNulls(size)
		}
	}
}
