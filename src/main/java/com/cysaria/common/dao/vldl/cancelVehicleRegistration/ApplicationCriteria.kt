/*
 * Holds the options of a vehicle application (export type and mode, vehicle and certificate data,
 * plate actions and status flags). Moshi maps it to and from JSON by the @Json names, and Android
 * components can pass it between them as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must change together. Nested objects and nullable numbers and booleans
 * carry an int presence flag ahead of their value, while the two strings are written bare.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.changeVehicleOwnership.OldPlateStatus

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Every property defaults to null, so Moshi can leave out any absent JSON key and a no-argument
 * instance can be built.
 */
data class ApplicationCriteria(
	@Json(name = "exportType")
	val exportType: String? = null,
	@Json(name = "vehicleInfo")
	val vehicleInfo: VehicleInfo? = null,
	@Json(name = "exportToCountry")
	val exportToCountry: ExportToCountry? = null,
	@Json(name = "certificateInfoVM")
	val certificateInfoVM: CertificateInfoVM? = null,
	@Json(name = "vehicleRegistered")
	val vehicleRegistered: Boolean? = null,
	@Json(name = "exportMode")
	val exportMode: String? = null,
	@Json(name = "inspectionRequired")
	val inspectionRequired: Boolean? = null,
	@Json(name = "driverVerified")
	val driverVerified: Boolean? = null,
	@Json(name = "plateActionSelected")
	val plateActionSelected: Boolean? = null,
	@Json(name = "lostOrStolen")
	val lostOrStolen: Boolean? = null,
	@Json(name = "oldPlateStatus")
	val oldPlateStatus: OldPlateStatus? = null,
	@Json(name = "reservationPeriod")
	val reservationPeriod: Int? = null,
	@Json(name = "hasMortgageNoc")
	val hasMortgageNoc: Boolean? = null,
	@Json(name = "vehicleExpired")
	val vehicleExpired: Boolean? = null,
	@Json(name = "skipPlateDelivery")
	val skipPlateDelivery: Boolean? = null
) : Parcelable {
	// Each nullable value is preceded by a presence flag (0 = null, 1 = present).
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else VehicleInfo.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<ExportToCountry>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else CertificateInfoVM.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else OldPlateStatus.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
	}

	/**
	 * A field added, removed or moved here without the same change in the Parcel constructor
	 * shifts every later read onto the wrong bytes.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeString records null itself, so strings need no extra presence flag.
		parcel.writeString(exportType)
		if (vehicleInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Nested objects write only their own fields, and the flag before them lets the reader
			// skip createFromParcel when the value was null.
			vehicleInfo.writeToParcel(parcel, flags)
		}
		if (exportToCountry == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			exportToCountry.writeToParcel(parcel, flags)
		}
		if (certificateInfoVM == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			certificateInfoVM.writeToParcel(parcel, flags)
		}
		writeNullableBoolean(parcel, vehicleRegistered)
		parcel.writeString(exportMode)
		writeNullableBoolean(parcel, inspectionRequired)
		writeNullableBoolean(parcel, driverVerified)
		writeNullableBoolean(parcel, plateActionSelected)
		writeNullableBoolean(parcel, lostOrStolen)
		if (oldPlateStatus == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			oldPlateStatus.writeToParcel(parcel, flags)
		}
		if (reservationPeriod == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, a reservationPeriod of 30 is written as the ints 1 then 30, while null
			// is the single int 0.
			parcel.writeInt(reservationPeriod)
		}
		writeNullableBoolean(parcel, hasMortgageNoc)
		writeNullableBoolean(parcel, vehicleExpired)
		writeNullableBoolean(parcel, skipPlateDelivery)
	}

	/**
	 * Encodes a Boolean? as one or two ints: null becomes 0, true becomes 1,1 and false becomes
	 * 1,0, matching the reader's readInt() != 0 test.
	 */
	private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
		if (value == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (value) 1 else 0)
		}
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ApplicationCriteria> {
			override fun createFromParcel(parcel: Parcel): ApplicationCriteria {
				return ApplicationCriteria(parcel)
			}

			override fun newArray(size: Int): Array<ApplicationCriteria?> {
				// Gives a null-filled array for the framework to fill.
				return arrayOfNulls(size)
			}
		}
	}
}
