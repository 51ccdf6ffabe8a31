/*
 * Carries a code, a day and a time as nullable strings and writes them to a Parcel in that fixed
 * order. The parcel constructor reads them back in the same order.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class CenterTimesVR(val code: String?="",
                         val day: String?="",
                         val time: String?="") : Parcelable {
    /**
     * A null written for a field comes back as null, not as the empty-string default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(day)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CenterTimesVR> {
        override fun createFromParcel(parcel: Parcel): CenterTimesVR {
            return CenterTimesVR(parcel)
        }

        override fun newArray(size: Int): Array<CenterTimesVR?> {
            return arrayOfNulls(size)
        }
    }

}
