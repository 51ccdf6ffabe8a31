/*
 * Describes one location with coordinates, a NameData name, an optional local name and distance,
 * and a list of CenterTimes, and moves it through an Android Parcel. The times list is written
 * inline as a count followed by each entry's own fields, with no per-entry marker.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.NameData

data class CentersResponse(
    val tradeLicenseNumber: String,
    val lat: String,
    val lng: String,
    val locationName: NameData,
    val times: List<CenterTimes> =  listOf(),
    val locationNameLocal:String?,
    val distance: String? = null
) : Parcelable {
    /**
     * The first three strings are asserted non-null to match their non-null property types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as NameData,
        mutableListOf<CenterTimes>().apply {
            // Example: a list of two times is read as the int 2, followed by two CenterTimes
            // bodies of one string and two serializables each.
            repeat(parcel.readInt()) {
                add(CenterTimes.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tradeLicenseNumber)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeSerializable(locationName)
        parcel.writeInt(times.size)
        times.forEach {
            it.writeToParcel(parcel,flags)
        }
        // These are written after the times entries, so the constructor reads them only once the
        // list is complete.
        parcel.writeString(locationNameLocal)
        parcel.writeString(distance)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CentersResponse> {
        override fun createFromParcel(parcel: Parcel): CentersResponse {
            return CentersResponse(parcel)
        }

        override fun newArray(size: Int): Array<CentersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
