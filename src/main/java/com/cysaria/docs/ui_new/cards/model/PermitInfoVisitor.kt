/*
 * Carries an optional permit number that Moshi decodes from JSON. When parcelled, the number is
 * preceded by a presence flag.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermitInfoVisitor(
    @Json(name = "permitNo")
    val permitNo: Int?
) : Parcelable {
    /**
     * For example, null is written as only 0 and reads back as null, while 42 is written as 1 then
     * 42 and reads back as 42. Without the flag, null could not be told apart from a stored
     * number.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        permitNo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermitInfoVisitor> {
        override fun createFromParcel(parcel: Parcel): PermitInfoVisitor {
            return PermitInfoVisitor(parcel)
        }

        override fun newArray(size: Int): Array<PermitInfoVisitor?> {
            return arrayOfNulls(size)
        }
    }
}
