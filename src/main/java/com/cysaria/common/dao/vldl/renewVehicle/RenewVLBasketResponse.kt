/*
 * Holds the basket returned in the renew vehicle license flow and lets it travel between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must stay in
 * lockstep: each nullable non-String field is written as a 0/1 presence flag followed by its
 * value, lists also by their size, and the constructor reads that same sequence in the same order.
 * Nested criteria and violations write and read their own fields inline, and CREATOR in the
 * companion rebuilds instances from a parcel.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

/**
 * This DTO is used to parse the basket response in Renew vehicle License flow
 */
data class RenewVLBasketResponse(
	val basketRefNo: String? = null,
	val activePhase: String? = null,
	val noOfVehicles: Int? = null,
	val basketCriteria: BasketCriteria? = null,
	val applicationReferenceNo: String? = null,
	val applications: List<RenewVLApplication>? = null,
	val hasChangeNumber: Boolean? = false,
	val showCourierOption: Boolean? = false,
	val viewBuyPlateOption: Boolean? = false,
	val phasesCriteria: PhasesCriteria? = null,
	val violations: List<RenewVLViolation>? = null,
	val plateDeliveryCategory: String? = null
) : Parcelable {
	/**
	 * Reads values in exactly the order writeToParcel writes them, so adding, removing or
	 * reordering a field on only one side shifts every later read and corrupts the object.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readInt().let { if (it == 0) null else parcel.readInt() },
		parcel.readInt().let { if (it == 0) null else parcelableCreator<BasketCriteria>().createFromParcel(parcel) },
		parcel.readString(),
		parcel.readInt().let {
			// A flag of 1 followed by a count of 2 reads two applications back to back from the
			// same parcel.
			if (it != 0) ArrayList<RenewVLApplication>().apply {
				repeat(parcel.readInt()) { add(parcelableCreator<RenewVLApplication>().createFromParcel(parcel)) }
			} else null
		},
		parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
		parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
		parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
		parcel.readInt().let { if (it == 0) null else parcelableCreator<PhasesCriteria>().createFromParcel(parcel) },
		parcel.readInt().let {
			if (it != 0) ArrayList<RenewVLViolation>().apply {
				// Violations are rebuilt through the CREATOR declared on RenewVLViolation, which
				// reads code and then description.
				repeat(parcel.readInt()) { add(RenewVLViolation.CREATOR.createFromParcel(parcel)) }
			} else null
		},
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(basketRefNo)
		parcel.writeString(activePhase)
		// Null is written as a single 0; otherwise 1 and then the value, so 3 vehicles is written
		// as 1, 3.
		noOfVehicles.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeInt(it)
			}
		}
		basketCriteria.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				// The nested object writes its own fields right after the flag, so its reader must
				// consume exactly those values.
				it.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(applicationReferenceNo)
		applications.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				// The size goes before the elements so the reader knows how many to read; an empty
				// list is written as 1, 0 and comes back empty, not null.
				parcel.writeInt(it.size)
				it.forEach { parcelable -> parcelable.writeToParcel(parcel, flags) }
			}
		}
		// A Boolean takes a flag and then 1 or 0, so null, false and true stay distinct: false is
		// written as 1, 0.
		hasChangeNumber.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			}
		}
		showCourierOption.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			}
		}
		viewBuyPlateOption.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			}
		}
		phasesCriteria.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}
		violations.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeInt(it.size)
				it.forEach { parcelable -> parcelable.writeToParcel(parcel, flags) }
			}
		}
		// This is the last value written and must stay the last value read in the constructor.
		parcel.writeString(plateDeliveryCategory)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RenewVLBasketResponse> =
			object : Parcelable.Creator<RenewVLBasketResponse> {
				override fun createFromParcel(parcel: Parcel): RenewVLBasketResponse {
					return RenewVLBasketResponse(parcel)
				}

				override fun newArray(size: Int): Array<RenewVLBasketResponse?> {
					return arrayOfNulls(size)
				}
			}
	}
}
