package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * A name in Arabic and English, as the ownership-transfer replies carry it (colour, emirate,
 * vehicle class …), parcelled with the objects that hold it.
 */
data class Name(
    @Json(name = "ar") val ar: String? = null,
    @Json(name = "en") val en: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ar)
        parcel.writeString(en)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name = Name(parcel)

        override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
    }
}
