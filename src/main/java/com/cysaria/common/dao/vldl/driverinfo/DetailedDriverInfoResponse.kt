/*
 * Carries a driver-detail response that Moshi's generated adapter decodes from JSON and that
 * Android passes between components as a Parcelable. writeToParcel and createFromParcel must visit
 * the five fields in the same order, because the parcel stores no field names.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailedDriverInfoResponse(
        @Json(name = "individualProfileDocument")
        val individualProfileDocument: DetailedIndividualProfileDocument?,
        @Json(name = "drivingLicenseInfo")
        val drivingLicenseInfo: DetailedDrivingLicenseInfo?,
        @Json(name = "licenseCustomerPhoto")
        val driverPhotoBase64: String? = null,
        @Json(name = "eyeTestResult")
        val eyeTestResult: EyeTestResult?,
        @Json(name = "withLenses")
        val withLenses: LensState? = null
) :Parcelable
{
    // Each nullable parcelable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (individualProfileDocument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own data straight after the flag, and its creator must
            // read back exactly that much, or every later field is misread.
            individualProfileDocument.writeToParcel(parcel, flags)
        }
        if (drivingLicenseInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            drivingLicenseInfo.writeToParcel(parcel, flags)
        }
        // No flag is needed here because writeString records null itself and readString restores
        // it.
        parcel.writeString(driverPhotoBase64)
        if (eyeTestResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eyeTestResult.writeToParcel(parcel, flags)
        }
        if (withLenses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            withLenses.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the Android framework finds the static CREATOR field when
    // it rebuilds the object.
    companion object CREATOR : Parcelable.Creator<DetailedDriverInfoResponse> {
        override fun createFromParcel(parcel: Parcel): DetailedDriverInfoResponse {
            // Arguments run in write order, and parcelableCreator looks up each nested type's
            // creator from its reified type.
            return DetailedDriverInfoResponse(
                    if (parcel.readInt() == 0) null else parcelableCreator<DetailedIndividualProfileDocument>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<DetailedDrivingLicenseInfo>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<EyeTestResult>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcelableCreator<LensState>().createFromParcel(parcel) else null
            )
        }

        /**
         * The framework fills this array of nulls when it reads a typed array.
         */
        override fun newArray(size: Int): Array<DetailedDriverInfoResponse?> {
            return arrayOfNulls(size)
        }
    }


}
