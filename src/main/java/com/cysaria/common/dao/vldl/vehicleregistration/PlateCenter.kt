/*
 * Holds Arabic and English corporate names and a trade licence number. CREATOR rebuilds them from
 * a parcel in the order writeToParcel writes them.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

/**
 * No field has a default, so Kotlin callers must pass all three values, though any of them may be
 * null.
 */
data class PlateCenter(
        val arabicCorporateName: String?,
        val englishCorporateName: String?,
        val tradeLicenseNo: String?,
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(arabicCorporateName)
        writeString(englishCorporateName)
        writeString(tradeLicenseNo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateCenter> = object : Parcelable.Creator<PlateCenter> {
            override fun createFromParcel(source: Parcel): PlateCenter = PlateCenter(source)
            override fun newArray(size: Int): Array<PlateCenter?> = arrayOfNulls(size)
        }
    }
}
