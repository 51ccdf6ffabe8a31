/*
 * Holds an optional sequence number and a name, mapped from JSON by Moshi and sent through Parcels
 * with a presence flag guarding the nullable Int.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleColor(
    @Json(name = "sequence")
    val sequence: Int?,
    @Json(name = "name")
    val name: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag 1 followed by the value, or a single 0 when absent
        parcel.writeInt(sequence?.also {
            parcel.writeInt(1)
        } ?: 0)
        // Name follows a sequence slot of varying length: one int when null, two when present.
        parcel.writeString(name)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VehicleColor> {
        override fun createFromParcel(parcel: Parcel): VehicleColor {
            // Reads the flag before the value, so ints 1, 5 give sequence 5 while a lone 0 gives
            // null, and then the name string is read.
            return VehicleColor(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VehicleColor?> {
            return arrayOfNulls(size)
        }
    }
}
