/*
 * Carries a driver's name, email and mobile number between Android components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable

data class ShortDriverInfoDetails(
    val name:String?,
    val email:String?,
    val mobileNumber:String?
):Parcelable{

    /**
     * Reads the three strings in the same order writeToParcel writes them, so changing one order
     * without the other would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(mobileNumber)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShortDriverInfoDetails> {
        override fun createFromParcel(parcel: Parcel): ShortDriverInfoDetails {
            return ShortDriverInfoDetails(parcel)
        }

        override fun newArray(size: Int): Array<ShortDriverInfoDetails?> {
            return arrayOfNulls(size)
        }
    }

}
