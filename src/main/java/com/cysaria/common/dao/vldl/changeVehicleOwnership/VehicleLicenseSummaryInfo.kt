/*
 * Summarises a vehicle license as issue and expiry date strings plus optional plate details, built
 * by Moshi from JSON and carried as a Parcelable. The dates stay raw strings and are not parsed
 * here.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseSummaryInfo(

    @Json(name = "issueDate")
    val issueDate: String?,
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "plateInfo")
    val plateInfo: PlateInfo?
) : Parcelable {
    // A leading int flag marks whether the nested value is present
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcelableCreator<PlateInfo>().createFromParcel(parcel)) {
    }

    /**
     * Writes the issue date, then the expiry date, then a presence flag, then the plate fields.
     * The parcel constructor reads in the same sequence, so a missing plate leaves only the two
     * strings and a 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        if (plateInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleLicenseSummaryInfo> {
            override fun createFromParcel(parcel: Parcel): VehicleLicenseSummaryInfo {
                return VehicleLicenseSummaryInfo(parcel)
            }

            // Supplies empty typed slots for arrays of this type.
            override fun newArray(size: Int): Array<VehicleLicenseSummaryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
