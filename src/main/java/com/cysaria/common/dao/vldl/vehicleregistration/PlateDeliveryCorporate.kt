/*
 * Wraps a single non-null trade licence number so it can be passed through an Android Parcel.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class PlateDeliveryCorporate(
        val tradeLicenseNo: String,
) : Parcelable {
    /**
     * The !! turns a null string in the parcel into a NullPointerException. Only parcels holding a
     * written licence number read back without throwing.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tradeLicenseNo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateDeliveryCorporate> = object : Parcelable.Creator<PlateDeliveryCorporate> {
            override fun createFromParcel(source: Parcel): PlateDeliveryCorporate = PlateDeliveryCorporate(source)
            override fun newArray(size: Int): Array<PlateDeliveryCorporate?> = arrayOfNulls(size)
        }
    }
}
