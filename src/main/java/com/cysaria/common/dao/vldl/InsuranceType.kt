/*
 * Holds an insurance type code and its description, read from JSON by a Moshi-generated adapter
 * and carried through a Parcel as two nullable strings with no other framing.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceType(
    @Json(name = "type")
    val type: String?,
    @Json(name = "description")
    val description: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceType> =
            object : Parcelable.Creator<InsuranceType> {
                override fun createFromParcel(parcel: Parcel): InsuranceType {
                    return InsuranceType(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<InsuranceType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the type and then the description, and createFromParcel reads them in that order.
     * Changing the order on only one side would swap the two values. No presence flag is written
     * here, so classes that embed this one write their own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(description)
        }
    }
}
