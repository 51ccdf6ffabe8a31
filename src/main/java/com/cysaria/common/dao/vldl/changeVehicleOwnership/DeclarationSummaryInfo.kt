/*
 * Wraps an optional SourceDetails for Moshi JSON decoding and for passing through a Parcel. In a
 * Parcel it is one presence int, followed by SourceDetails' own data when present.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeclarationSummaryInfo(
    @field:Json(name = "sourceDetails") val sourceDetails: SourceDetails?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 before the nested object, or only 0 when it is absent. This tells
        // createFromParcel whether to call the SourceDetails creator at all.
        if (sourceDetails != null){
            parcel.writeInt(1)
            sourceDetails.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<DeclarationSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): DeclarationSummaryInfo {
            return DeclarationSummaryInfo(
                if (parcel.readInt() == 0) null else SourceDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeclarationSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }


}
