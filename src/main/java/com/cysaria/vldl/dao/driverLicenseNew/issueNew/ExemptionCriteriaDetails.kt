/*
 * Holds an application reference and an optional unified number, parsed from JSON by Moshi and
 * passed between components as a Parcelable whose write and read steps keep the same field order.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExemptionCriteriaDetails(
    @Json(name = "applicationRefNo") val applicationRefNo: String?,
    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: Long?
):Parcelable{
    class Creator : Parcelable.Creator<ExemptionCriteriaDetails> {
        override fun createFromParcel(parcel: Parcel): ExemptionCriteriaDetails {
            return ExemptionCriteriaDetails(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<ExemptionCriteriaDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExemptionCriteriaDetails> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(applicationRefNo)
            if(rtaUnifiedNo == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                writeLong(rtaUnifiedNo)
            }
        }
    }
}
