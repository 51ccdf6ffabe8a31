/*
 * Holds four optional strings that Moshi maps from JSON keys of the same names, and lets Android
 * pass them between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * keep the same field order, because a Parcel holds values by position, not by name.
 */
package com.cysaria.common.dao.community_needs_request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityNeedRequestResponse(
    @Json(name = "mappingClassificationId")
    val mappingClassificationId: String? = null,

    @Json(name = "reason")
    val reason: String? = null,

    @Json(name = "subCategory")
    val subCategory: String? = null,

    @Json(name = "touchpoint")
    val touchpoint: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityNeedRequestResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CommunityNeedRequestResponse> {
        override fun createFromParcel(parcel: Parcel) = CommunityNeedRequestResponse(
            mappingClassificationId = parcel.readString(),
            reason = parcel.readString(),
            subCategory = parcel.readString(),
            touchpoint = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CommunityNeedRequestResponse>(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString accepts null and readString returns it, so null fields here need no
     * separate presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(mappingClassificationId)
            writeString(reason)
            writeString(subCategory)
            writeString(touchpoint)
        }
    }
}
