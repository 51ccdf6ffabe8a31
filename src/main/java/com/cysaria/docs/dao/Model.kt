/*
 * Holds a code, name and year parsed from JSON by a generated Moshi adapter, and copies them
 * through an Android Parcel by hand so instances can be passed between components.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Model (
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "year")
    val year: Int
    ):Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes code, name, then year; createFromParcel reads in that same order, so any change here
     * must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(year)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Model> = Creator()
    }

    class Creator : Parcelable.Creator<Model> {
        override fun createFromParcel(parcel: Parcel): Model =
            Model(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<Model?> = arrayOfNulls(size)
    }
}
