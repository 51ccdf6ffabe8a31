/*
 * Carries an image's document and version identifiers, which are read from JSON through a
 * generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.cysaria.common.dao.community_needs_request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDetail(
    @Json(name = "documentId") val documentId: String? = null,
    @Json(name = "versionId") val versionId: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentId)
        parcel.writeString(versionId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDetail> = object : Parcelable.Creator<ImageDetail> {
            // Reads the two strings in the same order writeToParcel wrote them, so swapping either
            // side would put the version into documentId. Null values survive the round trip.
            override fun createFromParcel(parcel: Parcel): ImageDetail {
                return ImageDetail(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ImageDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
