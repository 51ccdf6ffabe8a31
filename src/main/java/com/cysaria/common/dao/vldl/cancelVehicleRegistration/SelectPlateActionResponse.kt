/*
 * Holds a reply with the same fields as the destination-country reply plus a nested
 * applicationCriteria, all read from the JSON keys named in @Json. It is Parcelable so Android can
 * pass it between components. The Parcel constructor must read fields in the same order
 * writeToParcel writes them, because a Parcel carries no names.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class SelectPlateActionResponse(

	@Json(name="applicationRefNo")
	val applicationRefNo: String? = null,

	@Json(name="activePhase")
	val activePhase: String? = null,

	@Json(name="applicationCriteria")
	val applicationCriteria: ApplicationCriteria? = null,

	@Json(name="eligible")
	val eligible: Boolean? = null,

	@Json(name="eligibleForRefundInsurance")
	val eligibleForRefundInsurance: Boolean? = null,

	@Json(name="_summary")
	val summary: Summary? = null
):Parcelable{
	/**
	 * Reads strings first, then a presence flag plus payload for applicationCriteria, two
	 * flag-plus-value Boolean pairs, and finally the summary flag. Any change in field order must
	 * be made in writeToParcel too.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else ApplicationCriteria.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() != 0) Summary.CREATOR.createFromParcel(parcel) else null
	) {}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(applicationRefNo)
		parcel.writeString(activePhase)
		// The nested object is written inline right after its presence flag of 1, and the
		// constructor reads its payload only when that flag is nonzero.
		if (applicationCriteria == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			applicationCriteria.writeToParcel(parcel, flags)
		}
		// Here true writes 1 then 1, and null writes a single 0.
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
		// Summary comes last, so a reader that is one int out of step earlier would misread this
		// flag.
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

	companion object CREATOR : Parcelable.Creator<SelectPlateActionResponse> {
		override fun createFromParcel(parcel: Parcel): SelectPlateActionResponse {
			return SelectPlateActionResponse(parcel)
		}

		override fun newArray(size: Int): Array<SelectPlateActionResponse?> {
			return arrayOfNulls(size)
		}
	}
}
