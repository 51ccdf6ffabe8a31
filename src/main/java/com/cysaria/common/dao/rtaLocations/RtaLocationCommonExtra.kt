/*
 * Wraps an optional kiosk-selection flag so it can travel either as a Parcelable or, through
 * toString, as URL-encoded JSON text.
 */
package com.cysaria.common.dao.rtaLocations

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class RtaLocationCommonExtra(
    val isSelectedKiosk: Boolean? = null
) : Parcelable {

    /**
     * Replaces the usual data-class text with Gson JSON, percent-encoded so it can sit inside a
     * URI. For example, true gives {"isSelectedKiosk":true} and then
     * %7B%22isSelectedKiosk%22%3Atrue%7D.
     */
    override fun toString(): String {
        val encodedExtras = Gson().toJson(this)
        return Uri.encode(encodedExtras)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a presence marker before the value so null, false and true stay distinct. Null
     * becomes 0, false becomes 1 then 0, and true becomes 1 then 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isSelectedKiosk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelectedKiosk) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RtaLocationCommonExtra> {

        override fun createFromParcel(parcel: Parcel): RtaLocationCommonExtra {
            var isSelectedKiosk: Boolean? = null

            // Reads the second int only when the marker is nonzero, matching the one-int or
            // two-int layout that writeToParcel produced.
            if (parcel.readInt() != 0) {
                isSelectedKiosk = parcel.readInt() != 0
            }

            return RtaLocationCommonExtra(isSelectedKiosk)
        }

        override fun newArray(size: Int): Array<RtaLocationCommonExtra?> {
            return arrayOfNulls(size)
        }
    }
}
