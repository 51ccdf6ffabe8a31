/*
 * Holds an origin code with a Description name, parsed from JSON by Moshi and parcelled by hand.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Origin (
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: Description
):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        name.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Origin> = Creator()
    }

    class Creator : Parcelable.Creator<Origin> {
        /**
         * Reads the code, then the inline Description, mirroring writeToParcel; the code is
         * written from a non-null String, so the !! assertion holds for parcels this class wrote.
         */
        override fun createFromParcel(parcel: Parcel): Origin =
            Origin(parcel.readString()!!, Description.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Origin?> = arrayOfNulls(size)
    }
}
