/*
 * Holds the five text fields shown by the special-vehicle card and makes them Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order. Android rebuilds instances through the CREATOR companion.
 */
package com.cysaria.vldl.common.cards

import android.os.Parcel
import android.os.Parcelable

data class SelectSpecialVehicleCardItem(
    val make: String,
    val model: String,
    val year: String,
    val chassisNumber: String,
    val color: String,
) : Parcelable {
    /**
     * Reads must match the write order below. Swapping either side silently puts values into the
     * wrong fields, and !! throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(make)
        writeString(model)
        writeString(year)
        writeString(chassisNumber)
        writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectSpecialVehicleCardItem> {
        override fun createFromParcel(parcel: Parcel): SelectSpecialVehicleCardItem {
            return SelectSpecialVehicleCardItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SelectSpecialVehicleCardItem?> {
            return arrayOfNulls(size)
        }
    }
}
