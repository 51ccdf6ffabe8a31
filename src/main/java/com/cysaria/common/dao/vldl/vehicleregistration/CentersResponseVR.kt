/*
 * Describes a center by tradeLicenseNumber, coordinates, names, times and an optional distance,
 * and flattens it into a Parcel. writeToParcel and the parcel constructor follow one shared order:
 * three strings, a serialized NameData, a count and then each CenterTimesVR inline, and finally
 * two nullable strings.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.NameData
import java.io.Serializable
import java.util.ArrayList

data class CentersResponseVR(val tradeLicenseNumber:String,
                             val lat:String,
                             val lng:String,
                             val locationName: NameData,
                             val times:List<CenterTimesVR> = listOf(),
                             val locationNameLocal:String?,
                              val distance:String? = null) : Parcelable {
    /**
     * The first three strings and locationName have non-null types, so the !! and the non-null
     * cast throw if the parcel holds null in those places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as NameData,
        ArrayList<CenterTimesVR>().apply {
            // This count comes from times.size in writeToParcel. For example, 2 reads two
            // code/day/time triples before locationNameLocal.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(
                    CenterTimesVR.createFromParcel(parcel)
                )
            }
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tradeLicenseNumber)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeSerializable(locationName as Serializable)
        parcel.writeInt(times.size)
        times.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(locationNameLocal)
        parcel.writeString(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CentersResponseVR> {
        override fun createFromParcel(parcel: Parcel): CentersResponseVR {
            return CentersResponseVR(parcel)
        }

        override fun newArray(size: Int): Array<CentersResponseVR?> {
            return arrayOfNulls(size)
        }
    }

}
