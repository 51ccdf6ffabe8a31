/*
 * Holds a code and an optional nested name, filled from JSON by a generated Moshi adapter and
 * passed between Android components as a Parcelable. writeToParcel and the parcel constructor must
 * use the same field order, or values would be read into the wrong fields.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership


import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleClass(

    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: Name?
) : Parcelable {
    // A leading int flag marks whether the nested value is present
    constructor(parcel: Parcel) : this(parcel.readString(), if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Writes code, then a 0 or 1 presence flag, then the name's own fields only when the flag is
     * 1. For code "B" with no name, the parcel holds "B" then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleClass> {
            override fun createFromParcel(parcel: Parcel): VehicleClass {
                return VehicleClass(parcel)
            }

            override fun newArray(size: Int): Array<VehicleClass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
