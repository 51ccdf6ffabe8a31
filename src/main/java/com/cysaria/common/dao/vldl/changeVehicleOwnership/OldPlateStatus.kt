/*
 * Wraps one nullable string parsed from JSON by a Moshi-generated adapter and carries it through a
 * Parcel as a single writeString, which Creator reads back.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OldPlateStatus(

    @Json(name = "value")
    val value: String?
)  : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<OldPlateStatus> {
        override fun createFromParcel(parcel: Parcel): OldPlateStatus {
            return OldPlateStatus(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OldPlateStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OldPlateStatus> = Creator()
    }
}
