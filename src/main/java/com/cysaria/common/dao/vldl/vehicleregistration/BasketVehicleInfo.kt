/*
 * Holds one vehicle's details and flattens them into an Android Parcel so the object can pass
 * between components. writeToParcel and the Parcel constructor must visit fields in the same
 * order: three strings, modelYear, color, mortgaged, then vehicleClass. The CREATOR companion is
 * what Android calls to rebuild instances and arrays.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class BasketVehicleInfo(
    val chassisNumber: String?=null,
    val manufacturer: String?=null,
    val model: String?=null,
    val modelYear: Int?=0,
    val color: String?=null,
    val mortgaged: Boolean?=false,
    val vehicleClass: String?=""
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()!=0,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        // Example: modelYear 2020 writes 1 then 2020, while null writes a lone 0, so the reader
        // consumes one or two ints.
        if (modelYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modelYear)
        }
        parcel.writeString(color)
        if (mortgaged == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as an int, 1 for true and 0 for false, and the reader maps any
            // nonzero value back to true.
            parcel.writeInt(if(mortgaged) 1 else 0)
        }
        parcel.writeString(vehicleClass);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketVehicleInfo> {
        override fun createFromParcel(parcel: Parcel): BasketVehicleInfo {
            return BasketVehicleInfo(parcel)
        }

        override fun newArray(size: Int): Array<BasketVehicleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
