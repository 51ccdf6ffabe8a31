/*
 * Wraps one required vehicle class name, read from JSON by Moshi and carried between components as
 * a Parcelable holding a single string.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleClass(
    @Json(name = "name")
    val name: String
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VehicleClass> {
        override fun createFromParcel(parcel: Parcel): VehicleClass {
            // The non-null assertion depends on writeToParcel storing the non-null name; a parcel
            // holding a null string here would throw NullPointerException.
            return VehicleClass(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VehicleClass?> {
            return arrayOfNulls(size)
        }
    }
}
