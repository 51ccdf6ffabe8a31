/*
 * Wraps a PlatePod list, read from and written to the JSON key plateList by a generated Moshi
 * adapter, and makes it Parcelable by hand. writeToParcel writes the list size and then each
 * plate, and the private constructor reads them back in that order.
 */
package com.cysaria.parking.dao.parking

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationPlates(
    @Json(name = "plateList")
    val plateList: List<PlatePod>
):Parcelable{

    private constructor(parcel: Parcel) : this(
        arrayListOf<PlatePod>().apply {
            // Reading the count first tells the loop how many PlatePod records follow. For
            // example, a written 2 reads exactly two plates.
            val size: Int = parcel.readInt()
            for (i in 0 until size) {
                add(PlatePod.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This count must come before the plates, because the Parcel constructor uses it to stop
        // reading.
        parcel.writeInt(plateList.size)
        plateList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ApplicationPlates> {
        override fun createFromParcel(parcel: Parcel): ApplicationPlates {
            return ApplicationPlates(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationPlates?> {
            return arrayOfNulls(size)
        }
    }
}
