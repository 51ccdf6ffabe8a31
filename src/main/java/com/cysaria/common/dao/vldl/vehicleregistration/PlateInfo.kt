/*
 * Pairs optional plate number details with optional metal plate details. Each one is written to
 * the parcel as an int presence marker, followed by the nested object's own fields when it is
 * present.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateNumberDetails

data class PlateInfo(
        val plateNumberDetails: PlateNumberDetails?,
        val metalPlateDetails: MetalPlateDetails?
) : Parcelable {
    /**
     * Each argument first reads its marker, and any nonzero marker makes the nested creator read
     * the fields that follow. The two reads must therefore stay in the writer's order.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else parcelableCreator<PlateNumberDetails>().createFromParcel(source),
            source.readInt().takeIf { it != 0 }?.let { parcelableCreator<MetalPlateDetails>().createFromParcel(source) }
    )

    /**
     * Example: with only metalPlateDetails set, the parcel holds 0, then 1, then the metal plate
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (plateNumberDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plateNumberDetails.writeToParcel(dest, flags)
        }
        if (metalPlateDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            metalPlateDetails.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateInfo> = object : Parcelable.Creator<PlateInfo> {
            override fun createFromParcel(source: Parcel): PlateInfo = PlateInfo(source)
            override fun newArray(size: Int): Array<PlateInfo?> = arrayOfNulls(size)
        }
    }
}
