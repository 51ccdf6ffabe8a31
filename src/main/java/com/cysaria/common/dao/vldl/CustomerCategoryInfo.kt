/*
 * Holds a customer's category and identity-document numbers, types and expiry dates, parsed from
 * JSON with every field defaulting to null. Only emiratesId and eidExpiryDate are public, but the
 * private fields still travel through the Parcel.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerCategoryInfo(@Json(name = "category") private val category: String? = null,
								@Json(name = "eidNumber") val emiratesId: String? = null,
								@Json(name = "eidExpiryDate") val eidExpiryDate: String? = null,
								@Json(name = "passportNo") private val passportNo: String? = null,
								@Json(name = "passportType") private val passportType: String? = null,
								@Json(name = "passportExpiryDate") private val passportExpiryDate: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(category)
		parcel.writeString(emiratesId)
		parcel.writeString(eidExpiryDate)
		parcel.writeString(passportNo)
		parcel.writeString(passportType)
		parcel.writeString(passportExpiryDate)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CustomerCategoryInfo> {
		override fun createFromParcel(parcel: Parcel): CustomerCategoryInfo {
			// Arguments follow the constructor's positional order, which matches the six writes
			// exactly, so reordering a write or a parameter silently swaps string values.
			return CustomerCategoryInfo(parcel.readString(), parcel.readString(), parcel.readString(),
					parcel.readString(), parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<CustomerCategoryInfo?> {
			return arrayOfNulls(size)
		}
	}
}
