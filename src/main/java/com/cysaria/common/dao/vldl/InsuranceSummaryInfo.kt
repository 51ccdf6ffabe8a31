/*
 * Holds one insurance policy summary, read from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order: policy number, a presence flag and the type, start date, expiry date,
 * then a presence flag and the company. Each nested object writes and reads its own fields through
 * its own parcel code.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceSummaryInfo(
    @Json(name = "policyNumber")
    val policyNumber: String?,
    @Json(name = "insuranceType")
    val insuranceType: InsuranceType?,
    @Json(name = "startDate")
    val startDate: String?,
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "insuranceCompany")
    val insuranceCompany: InsuranceCompany?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceSummaryInfo> =
            object : Parcelable.Creator<InsuranceSummaryInfo> {
                override fun createFromParcel(parcel: Parcel): InsuranceSummaryInfo {
                    return InsuranceSummaryInfo(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<InsuranceType>().createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<InsuranceCompany>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<InsuranceSummaryInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the same order that createFromParcel reads. For example, a null type with a
     * company present gives: string, 0, string, string, 1, then the company fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(policyNumber)
            // The nested writer puts nothing in the parcel to mark a null object, so this int flag
            // is how the reader tells null from present.
            if (insuranceType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                insuranceType.writeToParcel(parcel, flags)
            }
            writeString(startDate)
            writeString(expiryDate)
            if (insuranceCompany == null) {
                writeInt(0)
            } else {
                writeInt(1)
                insuranceCompany.writeToParcel(parcel, flags)
            }
        }
    }
}
