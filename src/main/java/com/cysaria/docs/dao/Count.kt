package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How many documents of each kind the user holds, sent beside the documents in MyDocsResponse; a
 * count missing from the response stays null (MyDocsViewModel then keeps the earlier value).
 */
@JsonClass(generateAdapter = true)
data class Count(
    @Json(name = "drivingLicenseCount")
    val drivingLicenseCount: Int? = null,
    @Json(name = "vehicleLicenseCount")
    val vehicleLicenseCount: Int? = null,
    @Json(name = "plateOwnershipCertificateCount")
    val plateOwnershipCertificateCount: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(drivingLicenseCount)
        dest.writeValue(vehicleLicenseCount)
        dest.writeValue(plateOwnershipCertificateCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Count> = object : Parcelable.Creator<Count> {
            override fun createFromParcel(parcel: Parcel): Count = Count(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<Count?> = arrayOfNulls(size)
        }
    }
}
