/*
 * Carries a handbook's type and name, read by Moshi from JSON and parcelled as two nullable
 * strings.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookInfo(
    @Json(name = "type")
    val type: String?,
    @Json(name = "name")
    val name: String?,
) : Parcelable {
    /**
     * Reads type then name, matching writeToParcel; swapping the order on either side would swap
     * the two values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HandbookInfo> {
        override fun createFromParcel(parcel: Parcel): HandbookInfo {
            return HandbookInfo(parcel)
        }

        override fun newArray(size: Int): Array<HandbookInfo?> {
            return arrayOfNulls(size)
        }
    }

}
