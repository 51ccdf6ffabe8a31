/*
 * Pairs a participant type with a national ID. Moshi decodes it from JSON, and it is written to
 * and read from an Android Parcel as two strings in fixed order.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedParticipant(
    @Json(name = "type") val type: String?,
    @Json(name = "nationalId") val nationalId: String?
) : Parcelable {
    /**
     * Reads type first and nationalId second, matching writeToParcel; writeString and readString
     * carry null, so either field may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(nationalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedParticipant> {
            override fun createFromParcel(parcel: Parcel): RelatedParticipant {
                return RelatedParticipant(parcel)
            }

            // newArray returns a null-filled array for Android to fill in.
            override fun newArray(size: Int): Array<RelatedParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
