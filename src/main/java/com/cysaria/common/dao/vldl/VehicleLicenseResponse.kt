/*
 * Carries the parsed licence, plate, vehicle and fines sections of a JSON response, each of which
 * may be absent, and passes it between Android components as a Parcelable. Writing and reading
 * follow one fixed order: for each section, a presence flag (0 for null, 1 otherwise), then that
 * section's own parcel data.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseResponse(
	@Json(name = "licenseSummary") val licenseSummary: LicenseSummary?,
	@Json(name = "plateSummary") val plateSummary: PlateSummary?,
	@Json(name = "vehicleSummaryInfo") val vehicleSummaryInfo: VehicleSummaryInfo?,
	@Json(name = "finesInfo") val finesInfo: FinesInfo?,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order and the flag-before-data layout must stay in step with Creator.createFromParcel,
	 * or later sections are read from the wrong offset.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (licenseSummary == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			licenseSummary.writeToParcel(parcel, flags)
		}

		if (plateSummary == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			plateSummary.writeToParcel(parcel, flags)
		}

		if (vehicleSummaryInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehicleSummaryInfo.writeToParcel(parcel, flags)
		}

		if (finesInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			finesInfo.writeToParcel(parcel, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VehicleLicenseResponse> = Creator()

		/**
		 * Builds a fresh all-null instance on every access rather than sharing one.
		 */
		val nullableObject: VehicleLicenseResponse
			get() = VehicleLicenseResponse(null, null, null, null)
	}

	class Creator : Parcelable.Creator<VehicleLicenseResponse> {
		override fun createFromParcel(parcel: Parcel): VehicleLicenseResponse {
			// Each readInt consumes one presence flag, and a nonzero flag means that section's
			// data follows at once.
			return VehicleLicenseResponse(
				if (parcel.readInt() == 0) null else parcelableCreator<LicenseSummary>().createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcelableCreator<PlateSummary>().createFromParcel(parcel),
				if (parcel.readInt() == 0) null else VehicleSummaryInfo.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcelableCreator<FinesInfo>().createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<VehicleLicenseResponse?> {
			return arrayOfNulls(size)
		}
	}
}
