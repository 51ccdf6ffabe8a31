/*
 * Pairs an optional structured NationalityName with a localized nationality string. Moshi decodes
 * it from JSON, and its parcel format nests NationalityName's own format behind a presence flag,
 * so the reader knows whether a name follows.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NationalityPermitInfo(
    @Json(name = "name")
    val name: NationalityName? = null,
    @Json(name = "localizedNationality")
    val localizedNationality: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            NationalityName.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 followed by the name's fields, or only 0 when name is null. The constructor
        // depends on this exact order: flag, then name, then localizedNationality.
        name?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(localizedNationality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NationalityPermitInfo> {
        override fun createFromParcel(parcel: Parcel): NationalityPermitInfo {
            return NationalityPermitInfo(parcel)
        }

        override fun newArray(size: Int): Array<NationalityPermitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
