/*
 * Holds a name in two language fields, mapped by Moshi from the JSON keys ar and en and passed
 * between Android components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameInfo(
    @Json(name = "ar")
    val ar: String? = null,
    @Json(name = "en")
    val en: String? = null
): Parcelable{
    /**
     * Writes ar before en, and createFromParcel reads them back in that same order, so reordering
     * either side swaps the two fields; null strings round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.ar)
        parcel.writeString(this.en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameInfo> {
        override fun createFromParcel(parcel: Parcel): NameInfo {
            return NameInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NameInfo?> {
            return arrayOfNulls(size)
        }
    }

}
