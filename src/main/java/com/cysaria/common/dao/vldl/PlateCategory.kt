/*
 * Holds a plate category read from JSON by a generated Moshi adapter, and writes it to and from an
 * Android Parcel by hand. writeToParcel and CREATOR must handle the fields in the same order,
 * because a Parcel stores values one after another with no field names.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategory(

    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "plateCode")
    val plateCode: Source?
) : Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        // A 0 or 1 int is written before the Source so the reader can tell a null plateCode from a
        // present one, since the Source itself has no null marker.
        if (plateCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plateCode.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateCategory> = object : Parcelable.Creator<PlateCategory> {
            override fun createFromParcel(parcel: Parcel): PlateCategory {
                // Reads code, then name, then the flag. A flag of 0 gives a null plateCode, and no
                // Source fields are read.
                return PlateCategory(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<PlateCategory?> {
                return arrayOfNulls(size)
            }

        }
    }
}
