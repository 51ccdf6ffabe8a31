/*
 * Groups a required plate-number block, an optional metal-plate block and an optional action
 * string, for Moshi JSON mapping and for Parcel transport. Both nested types write their own
 * fields into the same parcel, so the layout is: number details, a flag, the metal details only
 * when flagged, then the action string. createFromParcel must read them in exactly that sequence.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessPlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: ProcessPlateNumberDetails,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: ProcessMetalPlateDetails?,
    @Json(name = "plateAction")
    val plateAction: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        plateNumberDetails.writeToParcel(parcel, flags)
        // Presence flag precedes the optional nested parcelable
        if (metalPlateDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metalPlateDetails.writeToParcel(parcel, flags)
        }
        // Written last, so it is read only after any metal-plate bytes. Moving it ahead of the
        // flagged block would make the reader misread every later field.
        parcel.writeString(plateAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessPlateInfo> {
        override fun createFromParcel(parcel: Parcel): ProcessPlateInfo {
            return ProcessPlateInfo(
                ProcessPlateNumberDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProcessMetalPlateDetails.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProcessPlateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
