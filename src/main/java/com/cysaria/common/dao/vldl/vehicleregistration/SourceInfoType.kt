/*
 * Parcels a code and name pair as two strings, which are read back in the same order they are
 * written. readString can return null, so both fields may be null despite their "" defaults.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class SourceInfoType(
    val code: String? = "",
    val name: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SourceInfoType> {
            override fun createFromParcel(parcel: Parcel): SourceInfoType {
                return SourceInfoType(parcel)
            }

            override fun newArray(size: Int): Array<SourceInfoType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
