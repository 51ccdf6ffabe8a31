/*
 * Holds three non-null fuel descriptors read from JSON by Moshi. They are written to a Parcel
 * either alone or inline inside an EngineInfo parcel.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelInfo(
    @Json(name = "energyType")
    val energyType:String,
    @Json(name = "subEnergyType")
    val subEnergyType:String,
    @Json(name = "fuelType")
    val fuelType:String
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings have no header, so readers must take exactly three, in this order.
        // EngineInfo relies on this to find its next field.
        parcel.writeString(energyType)
        parcel.writeString(subEnergyType)
        parcel.writeString(fuelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelInfo> {
        override fun createFromParcel(parcel: Parcel): FuelInfo {
            // Each !! throws if a null string comes back. A parcel from writeToParcel never holds
            // one, because all three fields are non-null.
            return FuelInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FuelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
