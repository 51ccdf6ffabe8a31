/*
 * Carries a vehicle's manufacturer and model as nullable strings, parsed from JSON by Moshi and
 * passed as a Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleInfo(

    @Json(name = "manufacturer")
    val manufacturer: String?,
    @Json(name = "model")
    val model: String?
) : Parcelable {
    /**
     * Reads manufacturer, then model, in the order writeToParcel writes them. Swapping either side
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manufacturer)
        parcel.writeString(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleInfo> {
            override fun createFromParcel(parcel: Parcel): VehicleInfo {
                return VehicleInfo(parcel)
            }

            // Returns a sized array of nulls for the platform to fill.
            override fun newArray(size: Int): Array<VehicleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
