/*
 * Holds a plate number and an optional PlateCategory from JSON, and parcels them by hand. The
 * nested category is written by its own writeToParcel and read back through PlateCategory.CREATOR,
 * so its layout sits inside this one.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateNumberDetails(

    @Json(name = "plateNumber")
    val plateNumber: String?,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(plateNumber)
        // Writes 0 for a null category and 1 for a present one, so the reader knows whether
        // category fields follow.
        if (plateCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plateCategory.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlateNumberDetails> =
            object : Parcelable.Creator<PlateNumberDetails> {
                override fun createFromParcel(parcel: Parcel): PlateNumberDetails {
                    // Reads in the same order as writeToParcel: plateNumber, then the flag. For
                    // example, a null category leaves the parcel holding just the string and a 0.
                    return PlateNumberDetails(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PlateCategory.CREATOR.createFromParcel(
                            parcel
                        )
                    )

                }

                override fun newArray(size: Int): Array<PlateNumberDetails?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
