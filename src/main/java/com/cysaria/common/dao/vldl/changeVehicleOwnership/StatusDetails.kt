/*
 * Holds a status value with optional nested details, parsed from JSON by a Moshi-generated adapter
 * and parcelled for Android. The parcel layout is the value string, a presence flag, then the
 * details' own fields. CREATOR must read them in that same order.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusDetails(
    @Json(name = "value")
    val value: String?,

    @Json(name = "details")
    val details: Details?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // A leading 0/1 marks whether the details follow
        val details = this.details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<StatusDetails> {
            // A flag of 0 yields null details without reading further. Any other value hands the
            // rest of the parcel to Details.CREATOR.
            override fun createFromParcel(parcel: Parcel) = StatusDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<StatusDetails>(size)
        }
    }
}
