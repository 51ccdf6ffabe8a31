/*
 * Holds a plate's logo type and front and back sizes, bound from JSON by Moshi and made Parcelable
 * as three Strings in a fixed order.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetalPlateDetails(
    @Json(name = "plateLogoType") val plateLogoType: String,
    @Json(name = "frontPlateSize") val frontPlateSize: String,
    @Json(name = "backPlateSize") val backPlateSize: String
) : Parcelable {

    /**
     * createFromParcel reads these three strings back by position, so the order here defines the
     * format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateLogoType)
        parcel.writeString(frontPlateSize)
        parcel.writeString(backPlateSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetalPlateDetails> {
        /**
         * Each read uses !!, so a null at any position throws.
         */
        override fun createFromParcel(parcel: Parcel): MetalPlateDetails {
            return MetalPlateDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MetalPlateDetails?> {
            return arrayOfNulls(size)
        }
    }
}
