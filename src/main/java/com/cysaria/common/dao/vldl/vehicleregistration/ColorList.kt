/*
 * Pairs a sequence number with a colour code, parcelled as an int then a string.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class ColorList(val sequence:Int, val code:String): Parcelable {
    /**
     * Reads the int before the string to match writeToParcel; the !! throws if the code string
     * read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sequence)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColorList> {
        override fun createFromParcel(parcel: Parcel): ColorList {
            return ColorList(parcel)
        }

        override fun newArray(size: Int): Array<ColorList?> {
            return arrayOfNulls(size)
        }
    }
}
