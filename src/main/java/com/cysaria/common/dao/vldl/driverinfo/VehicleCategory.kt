/*
 * Vehicle category whose JSON "name" may be an object or a string, parsed by a generated Moshi
 * adapter and passed between Android components.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleCategory (
    @Json(name = "name") private val _name: ObjectOrStringValue<Name>?=null,
): Parcelable{
    /**
     * Rebuilds from the one serialized wrapper that writeToParcel writes; a null name comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ObjectOrStringValue<Name>?
    ) {
    }

    /**
     * The wrapper is written with Java serialization, so its runtime class must implement
     * Serializable for this cast to succeed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(_name as Serializable?)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleCategory> {
        override fun createFromParcel(parcel: Parcel): VehicleCategory {
            return VehicleCategory(parcel)
        }

        override fun newArray(size: Int): Array<VehicleCategory?> {
            return arrayOfNulls(size)
        }
    }
}
