/*
 * Pairs a nationality code with a Description name, parsed by Moshi and parcelled by hand.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nationality (
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: Description
):Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The code string precedes the Description's fields, which are written inline with no flag;
     * createFromParcel reads in that order and asserts the code is non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        name.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nationality> = Creator()
    }

    class Creator : Parcelable.Creator<Nationality> {
        override fun createFromParcel(parcel: Parcel): Nationality =
            Nationality(parcel.readString()!!, Description.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Nationality?> = arrayOfNulls(size)
    }
}
