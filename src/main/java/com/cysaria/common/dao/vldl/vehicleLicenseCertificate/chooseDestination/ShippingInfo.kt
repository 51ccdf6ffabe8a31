/*
 * Holds an English and an Arabic name that Moshi reads from JSON and that travel through a Parcel
 * as two plain strings.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingInfo(
    @Json(name = "englishName")
    val englishName: String?,
    @Json(name = "arabicName")
    val arabicName: String?,
): Parcelable {
    /**
     * The write order must match the constructor argument order in createFromParcel, englishName
     * first and then arabicName, or the two names come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(englishName)
        parcel.writeString(arabicName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingInfo> {
        override fun createFromParcel(parcel: Parcel): ShippingInfo {
            return ShippingInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShippingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
