/*
 * Carries the chosen permit category value and the shared payment result extras as a Parcelable,
 * written in a fixed order that CREATOR reads back in the same order.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra

data class ModifyPermitCategoryPaymentResultScreenExtra(
	val permitCategoryValue: String,
	val commonExtra: CommonPaymentResultScreenExtra
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(permitCategoryValue)
		parcel.writeParcelable(commonExtra, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ModifyPermitCategoryPaymentResultScreenExtra> {
		override fun createFromParcel(parcel: Parcel): ModifyPermitCategoryPaymentResultScreenExtra {
			// Reads the string first, then the nested parcelable, matching writeToParcel; a null
			// from either read throws through !!.
			return ModifyPermitCategoryPaymentResultScreenExtra(
				parcel.readString()!!,
				parcel.readParcelable(
					ModifyPermitCategoryPaymentResultScreenExtra::class.java.classLoader
				)!!
			)
		}

		override fun newArray(size: Int): Array<ModifyPermitCategoryPaymentResultScreenExtra?> {
			return arrayOfNulls(size)
		}
	}

}
