/*
 * Holds a model's code, name and year, and moves them through an Android Parcel as three strings
 * in that fixed order.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class ModelVehicle(
        val code: String? = "",
        val name: String? = "",
        val year: String? = ""
) : Parcelable {
    /**
     * Values read from a parcel skip the empty-string defaults, so a null that was written comes
     * back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * The write order must match the read order in the secondary constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(name)
        writeString(year)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelVehicle> = object : Parcelable.Creator<ModelVehicle> {
            override fun createFromParcel(source: Parcel): ModelVehicle = ModelVehicle(source)
            override fun newArray(size: Int): Array<ModelVehicle?> = arrayOfNulls(size)
        }
    }
}
