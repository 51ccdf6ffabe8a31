/*
 * Holds a single violation with an optional code and a required description, parcelled as two
 * strings in the order code, then description.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
data class RenewVLViolation(
	val code: String? = null,
	val description: String
) : Parcelable {
	/**
	 * The description is read with !!, so a null string at that position throws.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<RenewVLViolation> {
			override fun createFromParcel(parcel: Parcel): RenewVLViolation {
				return RenewVLViolation(parcel)
			}

			override fun newArray(size: Int): Array<RenewVLViolation?> {
				return arrayOfNulls(size)
			}
		}
	}
}
