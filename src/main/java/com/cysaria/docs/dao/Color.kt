package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of a vehicle's colour list (the vehicle licence's "color" array): its order among the
 * vehicle's colours and its name. Parcelled by hand like its neighbours; VehicleSummaryInfo reads
 * each entry back through Color.CREATOR.
 */
@JsonClass(generateAdapter = true)
data class Color(
    @Json(name = "sequence")
    val sequence: Int,
    @Json(name = "name")
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sequence)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Color> {
        override fun createFromParcel(parcel: Parcel): Color =
            Color(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
    }
}
