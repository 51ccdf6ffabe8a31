/*
 * Pairs optional plate number details with optional metal plate details for Moshi JSON mapping and
 * Android parcelling. Each field is parcelled as an int presence flag followed, when nonzero, by
 * that object's own parcel data.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.cysaria.common.dao.vldl.MetalPlateDetails

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateSummaryInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlateSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): PlateSummaryInfo {
            return PlateSummaryInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlateSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Kotlin evaluates these arguments left to right, so the first flag and object read belong to
     * plateNumberDetails and the second to metalPlateDetails, matching the order in writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<PlateNumberDetails>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<MetalPlateDetails>().createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null field, or 1 and then the field's data; for example, with only
     * metalPlateDetails set the parcel holds 0, 1, then the metal plate data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (plateNumberDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateNumberDetails.writeToParcel(parcel, flags)
        }

        if (metalPlateDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metalPlateDetails.writeToParcel(parcel, flags)
        }
    }
}
