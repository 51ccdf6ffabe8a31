/*
 * Groups an optional VehicleLicenseSummaryInfo and an optional DeclarationSummaryInfo, which Moshi
 * decodes from JSON and which pass through Parcels. Each nested object is written as a presence
 * int followed by its own Parcel data, with the license info first. createFromParcel reads them
 * back in that same order.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    @field:Json(name = "vehicleLicenseSummaryInfo") val vehicleLicenseSummaryInfo: VehicleLicenseSummaryInfo?,
    @field:Json(name = "declarationSummaryInfo") val declarationSummaryInfo: DeclarationSummaryInfo?
): Parcelable {
    /**
     * Returning 0 flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vehicleLicenseSummaryInfo != null){
            parcel.writeInt(1)
            vehicleLicenseSummaryInfo.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }
        if (declarationSummaryInfo != null){
            parcel.writeInt(1)
            declarationSummaryInfo.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            // The two reads run left to right, matching the write order. For example, data
            // 0,1,<declaration> gives a null license summary and a decoded declaration summary.
            return Details(
                if (parcel.readInt() == 0) null else VehicleLicenseSummaryInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeclarationSummaryInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }

}
