/*
 * Summarises a mortgage request by reference number, request date and optional provider, parsed
 * from JSON by Moshi and parcelled by hand. The two strings may be null and round-trip as null
 * through writeString and readString, while the provider sits behind an int flag.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MortgageSummaryInfo (
    @Json(name = "referenceNumber")
    val referenceNumber: String?,
    @Json(name = "requestDate")
    val requestDate: String?,
    @Json(name = "mortgageProvider")
    val mortgageProvider: MortgageProvider? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referenceNumber)
        dest.writeString(requestDate)
        // Example: a summary with no provider writes the two strings then 0; with a provider it
        // writes 1, then the provider's own flag, licence and names.
        if (mortgageProvider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mortgageProvider.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MortgageSummaryInfo> = Creator()
    }

    class Creator : Parcelable.Creator<MortgageSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): MortgageSummaryInfo =
            MortgageSummaryInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MortgageProvider.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<MortgageSummaryInfo?> = arrayOfNulls(size)
    }
}
