/*
 * Combines optional plate number details and metal plate details from JSON, and parcels both by
 * hand. Each nested object is written by its own writeToParcel. On reading, each is rebuilt
 * through the creator that kotlinx.parcelize's parcelableCreator looks up for its class, which for
 * PlateNumberDetails is its CREATOR.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateSummary(

    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails?,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nested value is preceded by a 0 or 1 int. When both are null, the parcel holds only
        // the two ints 0 and 0.
        if (plateNumberDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plateNumberDetails.writeToParcel(out, flags)
        }
        if (metalPlateDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metalPlateDetails.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateSummary> =
            object : Parcelable.Creator<PlateSummary> {
                override fun createFromParcel(parcel: Parcel): PlateSummary {
                    // The arguments are evaluated in order, so the first flag and
                    // PlateNumberDetails are read before the second flag. Swapping them would read
                    // the wrong bytes.
                    return PlateSummary(
                        if (parcel.readInt() == 0) null else parcelableCreator<PlateNumberDetails>().createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else parcelableCreator<MetalPlateDetails>().createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<PlateSummary?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
