/*
 * Wraps a nullable list of states for JSON parsing and Parcel transfer, and reading follows the
 * write layout step for step.
 */
package com.cysaria.common.dao.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryStatesResponse(@Json(name = "states") val states: List<CountryStateResponse>?) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Presence flag, then the size and each state
		if (states == null) {
			// A null list writes only the 0 flag, while an empty list writes 1 then 0 and reads
			// back as empty, not null.
			parcel.writeInt(0)
			return
		}
		parcel.writeInt(1)
		parcel.writeInt(states.size)
		for (state in states) {
			state.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CountryStatesResponse> {
		override fun createFromParcel(parcel: Parcel): CountryStatesResponse {
			val states = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<CountryStateResponse>(size)
				for (i in 0 until size) {
					// Each entry reads its two strings in place, so the order must match the write
					// loop.
					list.add(CountryStateResponse.CREATOR.createFromParcel(parcel))
				}
				list
			}
			return CountryStatesResponse(states)
		}

		override fun newArray(size: Int): Array<CountryStatesResponse?> {
			return arrayOfNulls(size)
		}
	}
}
