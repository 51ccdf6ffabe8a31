/*
 * Holds one licence summary decoded from JSON by a Moshi-generated adapter and makes it
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back by position in that same order, so the two must change together. The three
 * optional nested objects go through their own parcel code, each behind an int presence flag.
 */
package com.cysaria.docs.dao

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseSummary(
    @Json(name = "id") val id: Long,
    @Json(name = "firstIssueDate") val firstIssueDate: String,
    @Json(name = "issueDate") val issueDate: String,
    @Json(name = "expiryDate") val expiryDate: String,
    @Json(name = "mortgage") val mortgage: Boolean,
    @Json(name = "status") val status: String,
    @Json(name = "renewable") val renewable: Boolean,
    @Json(name = "beforeExpiredDays") val beforeExpiredDays: Int,
    @Json(name = "printedRemarks") val printedRemarks: String?,
    @Json(name = "insuranceSummaryInfo") val insuranceSummaryInfo: InsuranceSummaryInfo? = null,
    @Json(name = "mortgageSummaryInfo") val mortgageSummaryInfo: MortgageSummaryInfo? = null,
    @Json(name = "vehiclePurpose") val vehiclePurpose: VehiclePurpose? = null
) : Parcelable {

    /**
     * Reordering, adding or removing a write without doing the same in createFromParcel shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstIssueDate)
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        // Booleans are written as 1 or 0, and the reader counts any non-zero int as true.
        parcel.writeInt(if (mortgage) 1 else 0)
        parcel.writeString(status)
        parcel.writeInt(if (renewable) 1 else 0)
        parcel.writeInt(beforeExpiredDays)
        parcel.writeString(printedRemarks)
        // For a null insuranceSummaryInfo only 0 is written, so the reader sees 0, returns null,
        // and its next int is the mortgage flag.
        if (insuranceSummaryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            insuranceSummaryInfo.writeToParcel(parcel, flags)
        }
        if (mortgageSummaryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mortgageSummaryInfo.writeToParcel(parcel, flags)
        }
        if (vehiclePurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehiclePurpose.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the class's static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LicenseSummary> {
        /**
         * The four non-null Strings are read with !!, so a null at any of those positions throws;
         * printedRemarks alone stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): LicenseSummary {
            return LicenseSummary(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<InsuranceSummaryInfo>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) MortgageSummaryInfo.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VehiclePurpose.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<LicenseSummary?> {
            return arrayOfNulls(size)
        }
    }
}
