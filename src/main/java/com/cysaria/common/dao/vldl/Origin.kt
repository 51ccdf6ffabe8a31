/*
 * Carries one origin name, read from JSON through a Moshi-generated adapter and passed between
 * Android components as a Parcelable whose writing and reading are coded by hand.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Origin(
    @Json(name = "name")
    val name: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this one string back, so any new field must be written and read
        // in the same order.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Origin> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Origin(
                    name = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Origin>(size)
        }
    }
}
