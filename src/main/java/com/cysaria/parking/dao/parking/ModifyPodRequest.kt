/*
 * Wraps one RequestPod under the JSON key request and makes it Parcelable. The parcel holds only
 * the RequestPod's own data, with nothing added by this wrapper.
 */
package com.cysaria.parking.dao.parking

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ModifyPodRequest(
    @Json(name = "request")
    val request: RequestPod
):Parcelable {

    /**
     * Looks up RequestPod's Parcelable creator and reads one RequestPod from the current parcel
     * position. This matches exactly what writeToParcel wrote, so both sides must stay in step.
     */
    private constructor(parcel: Parcel) : this(
        parcelableCreator<RequestPod>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        request.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ModifyPodRequest> {
        override fun createFromParcel(parcel: Parcel): ModifyPodRequest {
            return ModifyPodRequest(parcel)
        }

        override fun newArray(size: Int): Array<ModifyPodRequest?> {
            return arrayOfNulls(size)
        }
    }

}
