/*
 * Holds a reply whose fields Moshi fills from the JSON keys named in @Json, and makes it a
 * Parcelable so Android can pass it between components. A Parcel is read back in sequence with no
 * field names, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class SelectDestinationCountryResponse(

	@Json(name="applicationRefNo")
	val applicationRefNo: String? = null,

	@Json(name="activePhase")
	val activePhase: String? = null,

	@Json(name="eligible")
	val eligible: Boolean? = null,

	@Json(name="eligibleForRefundInsurance")
	val eligibleForRefundInsurance: Boolean? = null,

	@Json(name="_summary")
	val summary: Summary? = null
):Parcelable{
	/**
	 * Reads in exactly the order writeToParcel writes. First come two strings. Each nullable
	 * Boolean is a presence int, where 0 means null, followed by a value int. Last comes a
	 * presence int before the nested summary.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() != 0) Summary.CREATOR.createFromParcel(parcel) else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(applicationRefNo)
		parcel.writeString(activePhase)
		// A null Boolean writes only 0, while false writes 1 then 0, so the reader must not take a
		// second int for null.
		if (eligible == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (eligible) 1 else 0)
		}
		if (eligibleForRefundInsurance == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (eligibleForRefundInsurance) 1 else 0)
		}
		if (summary == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			summary.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SelectDestinationCountryResponse> {
		override fun createFromParcel(parcel: Parcel): SelectDestinationCountryResponse {
			return SelectDestinationCountryResponse(parcel)
		}

		override fun newArray(size: Int): Array<SelectDestinationCountryResponse?> {
			return arrayOfNulls(size)
		}
	}
}
