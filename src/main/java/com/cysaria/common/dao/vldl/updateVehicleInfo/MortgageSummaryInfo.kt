/*
 * Holds three optional mortgage-request strings. The @JsonClass annotation has Moshi generate an
 * adapter for them, and they are parcelled as three strings in declaration order.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MortgageSummaryInfo(
    @Json(name = "referenceNumber")
    val referenceNumber: String? = null,

    @Json(name = "requestDate")
    val requestDate: String? = null,

    @Json(name = "mortgageProvider")
    val mortgageProvider: String? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referenceNumber)
        dest.writeString(requestDate)
        dest.writeString(mortgageProvider)
    }

    companion object CREATOR : Parcelable.Creator<MortgageSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): MortgageSummaryInfo {
            // The reads are positional and must match writeToParcel's order. All fields share one
            // type, so a mismatch raises no error and only misplaces values, for example putting
            // the request date into referenceNumber.
            return MortgageSummaryInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MortgageSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }

}
