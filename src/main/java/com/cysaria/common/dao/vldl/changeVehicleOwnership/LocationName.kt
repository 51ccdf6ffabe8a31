/*
 * Holds a name under the "ar" and "en" JSON keys, either of which may be null and defaults to null
 * when absent. It parcels them as two plain strings, ar then en, and the Parcel constructor reads
 * them in that same order.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LocationName(
    @Json(name = "ar")
    val ar: String? = null,
    @Json(name = "en")
    val en: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ar)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationName> {
        override fun createFromParcel(parcel: Parcel): LocationName {
            return LocationName(parcel)
        }

        override fun newArray(size: Int): Array<LocationName?> {
            return arrayOfNulls(size)
        }
    }
}
