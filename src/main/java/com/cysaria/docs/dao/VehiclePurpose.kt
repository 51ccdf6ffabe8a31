/*
 * Pairs a purpose code string with a Description name, read from JSON by Moshi and parcelled in a
 * fixed order. writeToParcel writes the code and then the name, and the private constructor reads
 * them back in that order.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePurpose(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: Description
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string where the code should be.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Description.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        name.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehiclePurpose> {
        override fun createFromParcel(parcel: Parcel): VehiclePurpose {
            return VehiclePurpose(parcel)
        }

        override fun newArray(size: Int): Array<VehiclePurpose?> {
            return arrayOfNulls(size)
        }
    }
}
