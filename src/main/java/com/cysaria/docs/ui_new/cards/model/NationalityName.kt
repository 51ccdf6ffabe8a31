/*
 * Holds a nationality name in two nullable text fields, en and ar, which Moshi decodes from JSON
 * through a generated adapter and which Android can pass between components as a Parcelable.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NationalityName(
    @Json(name = "en")
    val en: String? = null,
    @Json(name = "ar")
    val ar: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null written with
     * writeString reads back as null, so absent names survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NationalityName> {
        override fun createFromParcel(parcel: Parcel): NationalityName {
            return NationalityName(parcel)
        }

        override fun newArray(size: Int): Array<NationalityName?> {
            return arrayOfNulls(size)
        }
    }
}
