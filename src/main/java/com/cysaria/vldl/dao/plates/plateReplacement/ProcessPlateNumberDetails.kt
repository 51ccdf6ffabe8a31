/*
 * Describes a plate's number, id, special and owned flags and an optional category, mapped from
 * JSON by Moshi and flattened into a Parcel. Each nullable Boolean takes two ints when present and
 * one when absent, so the readInt calls in createFromParcel must match the write branches one for
 * one.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * owned defaults to false when omitted, while the other optional fields default to null.
 */
@JsonClass(generateAdapter = true)
data class ProcessPlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "plateId")
    val plateId: String? = null,
    @Json(name = "special")
    val special: Boolean? = null,
    @Json(name = "plateCategory")
    val plateCategory: ProcessPlateCategory? = null,
    @Json(name = "owned")
    val owned: Boolean? = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateNumber)
        parcel.writeString(plateId)
        // Nullable values are written as a presence flag followed by the value
        if (special == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            parcel.writeInt(if (special) 1 else 0)
        }
        if (plateCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The category appends its fields inline, and ProcessPlateCategory.CREATOR must
            // consume exactly those fields before the owned flag is read.
            plateCategory.writeToParcel(parcel, flags)
        }
        if (owned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (owned) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessPlateNumberDetails> {
        override fun createFromParcel(parcel: Parcel): ProcessPlateNumberDetails {
            return ProcessPlateNumberDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ProcessPlateCategory.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProcessPlateNumberDetails?> {
            return arrayOfNulls(size)
        }
    }
}
