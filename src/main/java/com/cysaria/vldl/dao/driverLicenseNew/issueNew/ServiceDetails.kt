/*
 * Carries a nullable code and name, read by Moshi from the JSON keys "code" and "name" and passed
 * between Android components through a Parcel.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDetails(
    @param:Json(name = "code")
    val code: String?,
    @param:Json(name = "name")
    val name: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, code then name; swapping
     * either side would swap the two fields after unparcelling.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDetails> {
        override fun createFromParcel(parcel: Parcel): ServiceDetails {
            return ServiceDetails(parcel)
        }

        override fun newArray(size: Int): Array<ServiceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
