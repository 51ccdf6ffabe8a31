/*
 * Wraps a single nullable status value, parsed from JSON by a Moshi-generated adapter and
 * parcelled as one string. Writing and reading each touch only that string, so a null value comes
 * back as null.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusDetailsVehicleOwnership(
    @Json(name = "value")
    val value: String?

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusDetailsVehicleOwnership> {
            override fun createFromParcel(parcel: Parcel) = StatusDetailsVehicleOwnership(
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<StatusDetailsVehicleOwnership>(size)
        }
    }
}
