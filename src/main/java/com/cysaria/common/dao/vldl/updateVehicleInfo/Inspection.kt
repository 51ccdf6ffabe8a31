/*
 * Holds an inspection's chassis number and an optional list of Color values, with JSON field names
 * given for Moshi and a hand-written Parcel format. writeToParcel and CREATOR.createFromParcel
 * must handle the same sequence: the chassis string, a 0/1 list marker, the list size, and then
 * each Color.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.Color
import com.squareup.moshi.Json

data class Inspection(

    @Json(name = "chassisNumber")
    val chassisNumber: String? = null,

    @Json(name = "color")
    val color: List<Color>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        // Null marker first, then the size and each element
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color.size)
            for (item in color) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Inspection> {
        override fun createFromParcel(parcel: Parcel): Inspection {
            val chassisNumber = parcel.readString()
            // A 0 marker means the list was null. An empty list writes 1 and then 0, so it is read
            // back as an empty list rather than null.
            val color = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Color>(size)
                repeat(size) {
                    // Each element is rebuilt by Color's own creator, which must consume exactly
                    // what Color.writeToParcel wrote, or every later read drifts.
                    list.add(parcelableCreator<Color>().createFromParcel(parcel))
                }
                list
            }
            return Inspection(chassisNumber, color)
        }

        override fun newArray(size: Int): Array<Inspection?> {
            return arrayOfNulls(size)
        }
    }
}
