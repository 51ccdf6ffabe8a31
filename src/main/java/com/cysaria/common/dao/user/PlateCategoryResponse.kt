/*
 * Models a plate category as a code and a name that Moshi parses and that can be written to and
 * rebuilt from a Parcel.
 */
package com.cysaria.common.dao.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategoryResponse (
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?
):Parcelable {

    /**
     * Writes code and then name; createFromParcel reads them back in that order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlateCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): PlateCategoryResponse {
            return PlateCategoryResponse(
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Every slot starts as null until it is filled.
         */
        override fun newArray(size: Int): Array<PlateCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PlateCategoryResponse(code=$code, name=$name)"
    }


}
