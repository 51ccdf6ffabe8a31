/*
 * Describes a manufacturer by code and name, with an optional nested model and origin, mapped from
 * JSON by Moshi and flattened into a Parcel. code and name go out as plain strings, and model and
 * origin each follow a 0/1 presence flag. The Parcel constructor reads all four back in the same
 * order. When this object sits inside the journey response, its fields are written inline into the
 * parent's stream.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.cysaria.common.dao.vldl.Model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Manufacturer(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "model")
    val model: Model?,
    @Json(name = "origin")
    val origin: Origin?
):Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Model>().createFromParcel(parcel),
        if (parcel.readInt() != 0) Origin.CREATOR.createFromParcel(parcel) else null) {
    }

    /**
     * A null model writes just 0, so the constructor skips the model read and takes the next int
     * as origin's flag. Any change to this order has to be mirrored in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            model.writeToParcel(parcel, flags)
        }
        if (origin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            origin.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Manufacturer> {
        override fun createFromParcel(parcel: Parcel): Manufacturer {
            return Manufacturer(parcel)
        }

        override fun newArray(size: Int): Array<Manufacturer?> {
            return arrayOfNulls(size)
        }
    }

}
