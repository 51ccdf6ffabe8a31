/*
 * Holds the result of a title-deed lookup, mapped from JSON by a Moshi-generated adapter. Every
 * field is nullable and defaults to null, so missing keys leave a field null. The Parcelable code
 * writes the fields in declaration order and CREATOR reads them in that same order. Strings go to
 * the parcel directly. The Boolean? and Int? each get a 0/1 presence flag, and the NameData
 * failure reason is written as a Serializable.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.NameData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TitleDeedResponse(
    @Json(name = "titleDeedNumber")
    val titleDeedNumber: String? = null,
    @Json(name = "validTitleDeed")
    val validTitleDeed: Boolean? = null,
    @Json(name = "titleDeedYear")
    val titleDeedYear: String? = null,
    @Json(name = "titleDeedOwnerNumber")
    val titleDeedOwnerNumber: String? = null,
    @Json(name = "titleDeedPropertyCode")
    val titleDeedPropertyCode: Int? = null,
    @Json(name = "titleDeedFailureReason")
    val titleDeedFailureReason: NameData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleDeedResponse> {
            // Reads in exactly the order writeToParcel writes. Shifting any step misaligns every
            // later field.
            override fun createFromParcel(parcel: Parcel) = TitleDeedResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as NameData?
            )

            override fun newArray(size: Int) = arrayOfNulls<TitleDeedResponse?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleDeedNumber)
        if (validTitleDeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (validTitleDeed) 1 else 0
            )
        }
        dest.writeString(titleDeedYear)
        dest.writeString(titleDeedOwnerNumber)
        // A code of 7 writes 1 then 7, and null writes only 0, so createFromParcel reads a second
        // int only after a 1.
        if (titleDeedPropertyCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleDeedPropertyCode)
        }
        // Written last to match the final readSerializable call in CREATOR.
        dest.writeSerializable(titleDeedFailureReason as Serializable?)
    }
}
