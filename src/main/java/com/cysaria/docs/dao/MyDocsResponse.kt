/*
 * Pairs a Count with a DocumentsResponse as parsed by Moshi, and parcels both by delegating to
 * their own writeToParcel and CREATOR.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyDocsResponse (
    @Json(name = "count")
    val count: Count,
    @Json(name = "response")
    val response: DocumentsResponse
):Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Both parts are required, so no presence flag is written; the count's fields come first, and
     * the reader must consume them before the response's.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        count.writeToParcel(dest, flags)
        response.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyDocsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<MyDocsResponse> {
        override fun createFromParcel(parcel: Parcel): MyDocsResponse =
            MyDocsResponse(
                Count.CREATOR.createFromParcel(parcel),
                DocumentsResponse.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<MyDocsResponse?> = arrayOfNulls(size)
    }
}
