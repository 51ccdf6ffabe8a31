/*
 * Carries three nullable yes/no results of an eligibility check, decoded by Moshi, and keeps false
 * apart from absent when sent through a Parcel. Each Boolean is stored as a presence int followed,
 * only when present, by a 1 or 0 value.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateCheckEligibilityResponse(
    @Json(name = "eligible")
    val eligible: Boolean?,
    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints: Boolean?,
    @Json(name = "isNocRequired")
    val isNocRequired: Boolean?
):Parcelable{

    /**
     * Example: eligible=true, hasFFUBlackPoints=null and isNocRequired=false write the ints
     * 1,1,0,1,0, five in total, since a null field writes only its flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (eligible) 1 else 0)
        }

        if (hasFFUBlackPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasFFUBlackPoints) 1 else 0)
        }

        if (isNocRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNocRequired) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificateCheckEligibilityResponse> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificateCheckEligibilityResponse {
            // Kotlin evaluates arguments left to right, so each flag is read before its value and
            // the fields come back in write order; the third check is written the other way round
            // but gives the same result.
            return VehicleLicenseCertificateCheckEligibilityResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificateCheckEligibilityResponse?> {
            return arrayOfNulls(size)
        }
    }

}
