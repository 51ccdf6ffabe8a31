/*
 * Carries energy, sub-energy and fuel type strings, parsed from JSON by a generated Moshi adapter
 * and parcelable so that EngineInfo can nest it.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelInfo(
    @Json(name = "energyType")
    val energyType: String?,

    @Json(name = "subEnergyType")
    val subEnergyType: String?,

    @Json(name = "fuelType")
    val fuelType: String?,
): Parcelable {
    /**
     * Writes the three strings in declaration order, and writeString accepts null, so no presence
     * flags are needed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(energyType)
        out.writeString(subEnergyType)
        out.writeString(fuelType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FuelInfo> {
        /**
         * Reads by position in the order writeToParcel wrote, filling energyType, subEnergyType
         * and fuelType.
         */
        override fun createFromParcel(parcel: Parcel): FuelInfo = FuelInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<FuelInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelInfo> = Creator()
    }
}
