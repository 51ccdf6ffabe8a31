/*
 * Describes a permit by name, expiry date, number and two Source values, with JSON names for Moshi
 * and a hand-built Parcel format. The two strings go first. Each of the three nullable non-string
 * fields follows, written as an int marker and, only when the marker is 1, its value.
 * createFromParcel must read these in exactly the same order.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.Source
import com.squareup.moshi.Json

data class PermitInfo(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "expiryDate")
    val expiryDate: String? = null,

    @Json(name = "permitNo")
    val permitNo: Int? = null,

    @Json(name = "permitUsageStatus")
    val permitUsageStatus: Source? = null,

    @Json(name = "status")
    val status: Source? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(expiryDate)
        // Each nullable value is preceded by a 0/1 presence marker
        if (permitNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The null check above lets the nullable val be passed as a plain Int.
            parcel.writeInt(permitNo)
        }
        if (permitUsageStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by Source's own writeToParcel, so the reader must use Source.CREATOR to
            // consume the same bytes.
            permitUsageStatus.writeToParcel(parcel, flags)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermitInfo> {
        override fun createFromParcel(parcel: Parcel): PermitInfo {
            // Worked example: with permitNo 5, permitUsageStatus null and status set, the stream
            // after the strings is 1, 5, 0, 1, Source. Reading gives 5, then null without reading
            // any Source, then a Source. The last argument's inverted test means the same thing as
            // the others.
            return PermitInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Source.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PermitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
