/*
 * Pairs an issue date string with a nested category object, parsed from JSON by Moshi and passed
 * between components as a Parcelable.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.CodeAndNameResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignLicenseCategory(
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "globalCategory") val globalCategory: CodeAndNameResponse?
):Parcelable{
    class Creator : Parcelable.Creator<ForeignLicenseCategory> {
        override fun createFromParcel(parcel: Parcel): ForeignLicenseCategory {
            return ForeignLicenseCategory(
                parcel.readString(),
                parcel.readParcelable(ForeignLicenseCategory::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ForeignLicenseCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForeignLicenseCategory> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Order matters: createFromParcel reads the string first, then the parcelable.
            writeString(issueDate)
            writeParcelable(globalCategory, flags)
        }
    }
}
