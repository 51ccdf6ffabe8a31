/*
 * Holds a manufacturer's code, name, Model and Origin, bound from JSON by Moshi and made
 * Parcelable. The nested objects are written inline by their own writeToParcel and rebuilt by
 * their CREATORs.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Manufacturer(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
    @Json(name = "model") val model: Model,
    @Json(name = "origin") val origin: Origin
) : Parcelable {

    /**
     * Model and Origin are non-null, so no presence flag comes before them, and reads must follow
     * this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        model.writeToParcel(parcel, flags)
        origin.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Manufacturer> {
        /**
         * Reading a null String here throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): Manufacturer {
            return Manufacturer(
                parcel.readString()!!,
                parcel.readString()!!,
                Model.CREATOR.createFromParcel(parcel),
                Origin.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Manufacturer?> {
            return arrayOfNulls(size)
        }
    }
}
