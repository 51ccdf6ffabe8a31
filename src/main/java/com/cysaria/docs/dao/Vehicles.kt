/*
 * Wraps the list of vehicle entries under the JSON key "content" and writes it into a Parcel as a
 * count followed by each entry, reading it back in that same order.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vehicles(
    @Json(name = "content")
    val content: List<VehicleContent>
) : Parcelable {
    /**
     * Reads the count first, then builds exactly that many entries, so an empty list round-trips
     * as a single 0.
     */
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { VehicleContent.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(content.size)
        content.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Vehicles> {
        override fun createFromParcel(parcel: Parcel): Vehicles {
            return Vehicles(parcel)
        }

        override fun newArray(size: Int): Array<Vehicles?> {
            return arrayOfNulls(size)
        }
    }
}
