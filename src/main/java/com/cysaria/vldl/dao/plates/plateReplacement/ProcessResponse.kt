/*
 * Carries an active-phase string and a nullable eligibility flag, parsed from JSON by Moshi and
 * passed through a Parcel. The string is written first, then the flag and the boolean, and CREATOR
 * reads them back in that same order.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessResponse(
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "eligible")
    val eligible: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activePhase)
        // Presence flag precedes the nullable boolean
        if (eligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (eligible) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessResponse> {
        override fun createFromParcel(parcel: Parcel): ProcessResponse {
            // An eligible value of false is written as 1 then 0 and is read back as false, not
            // null, because only the first int decides whether the value is null.
            return ProcessResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProcessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
