/*
 * Pairs an optional code with a day and a time, each a NameData, and writes them to a Parcel with
 * the day and time as serialized objects. The constructor reads code, day, then time, and must
 * keep the same order as writeToParcel.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.NameData

data class CenterTimes(
    val code: String? = "",
    val day: NameData,
    val time: NameData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as NameData,
        parcel.readSerializable() as NameData
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeSerializable(day)
        parcel.writeSerializable(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CentersResponse rebuilds its nested entries through this creator.
     */
    companion object CREATOR : Parcelable.Creator<CenterTimes> {
        override fun createFromParcel(parcel: Parcel): CenterTimes {
            return CenterTimes(parcel)
        }

        override fun newArray(size: Int): Array<CenterTimes?> {
            return arrayOfNulls(size)
        }
    }
}
