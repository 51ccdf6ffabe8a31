/*
 * Describes how an application is made: the channel plus two optional yes/no choices, decoded by
 * Moshi and passed through Parcels. Writing and reading must follow the same order: the channel
 * string, then the flag and value for addNewCategory, then the flag and value for applyDirectTest.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationCriteriaParameters(
    @Json(name = "channel") val channel: String?,
    @Json(name = "addNewCategory") val addNewCategory: Boolean?,
    @Json(name = "applyDirectTest") val applyDirectTest: Boolean?
) : Parcelable {
    // Each nullable Boolean is stored as a presence flag (0 = null) followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Example: with addNewCategory = true and applyDirectTest = null, this writes the string, then
     * 1, 1, then 0. The early return skips the value slot, which matches the reader, since it
     * reads no value after a 0 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        if (addNewCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (addNewCategory) 1 else 0)
        }
        if (applyDirectTest == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (applyDirectTest) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationCriteriaParameters> {
        override fun createFromParcel(parcel: Parcel): ApplicationCriteriaParameters {
            return ApplicationCriteriaParameters(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationCriteriaParameters?> {
            return arrayOfNulls(size)
        }
    }
}
