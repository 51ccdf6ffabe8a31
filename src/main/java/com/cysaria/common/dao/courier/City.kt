/*
 * Holds a city code with Arabic and English names and moves it through a Parcel as three nullable
 * strings.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import android.os.Parcelable

data class City(
    val code: String? = "",
    val nameAr: String? = "",
    val nameEn: String? = ""
) : Parcelable {
    /**
     * The reads must follow the write order exactly (code, nameAr, nameEn), or the names land in
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
