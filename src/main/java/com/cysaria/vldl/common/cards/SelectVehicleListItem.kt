/*
 * Holds four text fields for one vehicle list entry and makes them Parcelable. The values are
 * written in declaration order and read back in the same order by the Parcel constructor, with
 * CREATOR as the factory Android uses to rebuild instances.
 */
package com.cysaria.vldl.common.cards

import android.os.Parcel
import android.os.Parcelable

data class SelectVehicleListItem(
    val vehicleName: String,
    val expiryDate: String,
    val plateCode: String,
    val plateNumber: String,
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them. Changing the order on only
     * one side would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(vehicleName)
        writeString(expiryDate)
        writeString(plateCode)
        writeString(plateNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectVehicleListItem> {
        override fun createFromParcel(parcel: Parcel): SelectVehicleListItem {
            return SelectVehicleListItem(parcel)
        }

        override fun newArray(size: Int): Array<SelectVehicleListItem?> {
            return arrayOfNulls(size)
        }
    }
}
