/*
 * Carries five optional insurance fields with explicit JSON names and flattens them into a Parcel
 * as five strings in a fixed order. Null values come back as null because writeString and
 * readString handle null themselves.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InsuranceSummary(

    @Json(name = "policyNumber")
    val policyNumber: String? = null,

    @Json(name = "insuranceType")
    val insuranceType: String? = null,

    @Json(name = "startDate")
    val startDate: String? = null,

    @Json(name = "expiryDate")
    val expiryDate: String? = null,

    @Json(name = "insuranceCompany")
    val insuranceCompany: String? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(policyNumber)
        dest.writeString(insuranceType)
        dest.writeString(startDate)
        dest.writeString(expiryDate)
        dest.writeString(insuranceCompany)
    }

    companion object CREATOR : Parcelable.Creator<InsuranceSummary> {
        override fun createFromParcel(parcel: Parcel): InsuranceSummary {
            // The reads are positional and must follow writeToParcel's order: policy number, type,
            // start date, expiry date, company. All five are String?, so reordering either side
            // fails silently and swaps values.
            return InsuranceSummary(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InsuranceSummary?> {
            return arrayOfNulls(size)
        }
    }

}
