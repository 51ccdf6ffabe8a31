/*
 * Holds a person's summary: a nullable unified number, Arabic and English names, gender, mobile
 * and email. It is parsed from JSON by a Moshi-generated adapter and parcelled for Android. The
 * parcel starts with a presence flag, then the number only when present, then five strings;
 * createFromParcel reads the same sequence.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummaryInfo(
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int?,

    @Json(name = "arabicFullName")
    val arabicFullName: String?,

    @Json(name = "englishFullName")
    val englishFullName: String?,

    @Json(name = "gender")
    val gender: String?,

    @Json(name = "mobile")
    val mobile: String?,

    @Json(name = "email")
    val email: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the unified number follows
        val rtaUnifiedNo = this.rtaUnifiedNo
        if (rtaUnifiedNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // writeInt takes a non-null Int, so the number follows the flag only when present. For
            // example, 42 is stored as 1 then 42, and null as a lone 0.
            parcel.writeInt(rtaUnifiedNo)
        }
        parcel.writeString(arabicFullName)
        parcel.writeString(englishFullName)
        parcel.writeString(gender)
        parcel.writeString(mobile)
        parcel.writeString(email)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SummaryInfo> {
            override fun createFromParcel(parcel: Parcel) = SummaryInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<SummaryInfo>(size)
        }
    }
}
