/*
 * Holds one plate record as six nullable strings that default to null, mapped to JSON by Moshi and
 * passed through a Parcel. writeToParcel writes the fields in a fixed order, and the private
 * constructor reads them back by position, so ApplicationPlates can store several plates back to
 * back.
 */
package com.cysaria.parking.dao.parking

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlatePod(
    @Json(name = "emirate")
    val emirate: String? = null,
    @Json(name = "plateCategory")
    val plateCategory: String? = null,
    @Json(name = "plateCode")
    val plateCode: String? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "isPrimaryPlate")
    val isPrimaryPlate: String? = null,
    @Json(name = "trafficFileNumber")
    val trafficFileNumber: String? = null
):Parcelable{

    /**
     * Each readString fills the next constructor parameter, emirate through trafficFileNumber.
     * Reordering or adding a field on only one side shifts every later value, and for lists it
     * also breaks the plates that follow.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so an absent field comes back as null.
        parcel.writeString(emirate)
        parcel.writeString(plateCategory)
        parcel.writeString(plateCode)
        parcel.writeString(plateNumber)
        parcel.writeString(isPrimaryPlate)
        parcel.writeString(trafficFileNumber)
    }

    companion object CREATOR : Parcelable.Creator<PlatePod> {
        override fun createFromParcel(parcel: Parcel): PlatePod {
            return PlatePod(parcel)
        }

        override fun newArray(size: Int): Array<PlatePod?> {
            return arrayOfNulls(size)
        }
    }

}
