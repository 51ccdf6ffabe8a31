/*
 * Pairs a required vehicles section with customer info, parsed by Moshi from the "vehicles" and
 * "customerInfo" keys. Both properties are non-null and have no defaults, so the generated adapter
 * rejects JSON that lacks either key.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseResponse(
    @Json(name = "vehicles")
    val vehicles: Vehicles,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo
) : Parcelable {
    /**
     * No presence flags are read because neither field can be null; the read order must match
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        Vehicles.CREATOR.createFromParcel(parcel),
        CustomerInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes vehicles first and customerInfo second, the same order the private constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        vehicles.writeToParcel(parcel, flags)
        customerInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseResponse> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseResponse {
            return VehicleLicenseResponse(parcel)
        }

        override fun newArray(size: Int): Array<VehicleLicenseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
