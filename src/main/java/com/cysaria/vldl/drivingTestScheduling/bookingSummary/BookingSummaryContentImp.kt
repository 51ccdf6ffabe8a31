/*
 * Holds the optional booking details (translator flag, language, location, date, time) and lets
 * Android copy them through a Parcel. writeToParcel and CREATOR.createFromParcel must use the same
 * field order: two ints for the translator flag, then four strings.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

import android.os.Parcel
import android.os.Parcelable

data class BookingSummaryContentImp(
    val translator: Boolean? = null,
    val language: String? = null,
    val location: String? = null,
    val date: String? = null,
    val time: String? = null
): Parcelable {
    override fun describeContents(): Int {
        // Zero, because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable boolean: a presence flag, followed by the value when present
        if (translator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (translator) 1 else 0)
        }
        parcel.writeString(language)
        parcel.writeString(location)
        parcel.writeString(date)
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<BookingSummaryContentImp> {
        override fun createFromParcel(parcel: Parcel): BookingSummaryContentImp {
            // Reads back in the order written: a first int of 0 gives a null translator, otherwise
            // the second int picks the value; for example, ints 1 then 0 give false.
            return BookingSummaryContentImp(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingSummaryContentImp?> {
            return arrayOfNulls(size)
        }
    }

}
