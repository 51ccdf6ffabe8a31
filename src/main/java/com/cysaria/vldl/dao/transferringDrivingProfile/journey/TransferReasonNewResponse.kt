/*
 * Holds a transfer reason decoded by Moshi from the JSON fields "code" and "name", and lets it
 * travel in Android parcels. writeToParcel writes key and then description as strings.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferReasonNewResponse constructor(
    @Json(name = "code") private val key: String?,
    @Json(name = "name") val description: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferReasonNewResponse> = object : Parcelable.Creator<TransferReasonNewResponse> {
            // Reads the two strings in the order writeToParcel wrote them. Swapping either side
            // would put the code into description.
            override fun createFromParcel(source: Parcel) = TransferReasonNewResponse(source.readString(), source.readString())

            override fun newArray(size: Int): Array<TransferReasonNewResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeString(description)
        }
    }
}
