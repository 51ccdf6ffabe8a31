/*
 * Holds a code string and an optional localized name, mapped from JSON by a generated Moshi
 * adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the code first, then a 0/1 flag, then the
 * name's fields only when the flag is 1.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProcessPlateCode(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: LocalizedString? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // Presence flag precedes the nested parcelable
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessPlateCode> {
        override fun createFromParcel(parcel: Parcel): ProcessPlateCode {
            // Reads fields in the order they were written. A flag of 0 gives a null name and reads
            // nothing more, and any other flag value hands the rest of the parcel to the
            // LocalizedString creator.
            return ProcessPlateCode(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<LocalizedString>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProcessPlateCode?> {
            return arrayOfNulls(size)
        }
    }
}
