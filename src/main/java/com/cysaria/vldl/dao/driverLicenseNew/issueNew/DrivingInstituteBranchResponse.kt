/*
 * Describes one driving institute branch, with its name, trade license, email and contact number,
 * decoded from JSON by Moshi and passed between Android components as a Parcelable. Every field is
 * nullable, so writeString and readString carry nulls through the parcel without separate presence
 * flags.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingInstituteBranchResponse(
    @Json(name = "branchName")
    val branchName:String?,
    @Json(name = "tradeLicense")
    val tradeLicense:String?,
    @Json(name = "email")
    val email:String?,
    @Json(name = "contactNumber")
    val contactNumber:String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Write order must match the read order in the parcel constructor; swapping two writes would
     * silently swap those fields on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branchName)
        parcel.writeString(tradeLicense)
        parcel.writeString(email)
        parcel.writeString(contactNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrivingInstituteBranchResponse> {
        override fun createFromParcel(parcel: Parcel): DrivingInstituteBranchResponse {
            return DrivingInstituteBranchResponse(parcel)
        }

        override fun newArray(size: Int): Array<DrivingInstituteBranchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
