/*
 * Models a driving institute with its branches and packages as parsed from JSON by Moshi, and
 * flattens the whole tree into one Android Parcel. writeToParcel writes the scalar fields, then
 * writes each list as a presence flag, a count and the child records inline. createFromParcel
 * reads that same sequence back and rebuilds the children through their own creators. Nothing in
 * the stream labels the fields, so any change to field order or to a child's parcel layout must be
 * made on both sides.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingInstituteResponse(
    @Transient val firstAvailableAppointmentDate: String? = null,
    @Json(name = "partnerName") val instituteName: String?,
    @Json(name = "website") val website: String?,
    @Json(name = "mainBranchName") private val mainBranchName: String?,
    @Json(name = "startFrom") val startFrom: Int?,
    @Json(name = "tradeLicense") val tradeLicense: String?,
    @Json(name = "branchesList") val branchesList: List<DrivingInstituteBranchResponse>?,
    @Json(name = "packages") val packages: List<DrivingInstitutePackage>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstAvailableAppointmentDate)
        dest.writeString(instituteName)
        dest.writeString(website)
        dest.writeString(mainBranchName)
        if (startFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startFrom)
        }
        dest.writeString(tradeLicense)
        if (branchesList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Children are written with writeToParcel directly rather than writeParcelable, so no
            // class name is stored and the reader must call the matching creator itself.
            dest.writeInt(branchesList.count())
            branchesList.forEach { i ->
                i.writeToParcel(dest, flags)
            }
        }
        if (packages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(packages.count())
            packages.forEach { i ->
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DrivingInstituteResponse> {
        override fun createFromParcel(parcel: Parcel): DrivingInstituteResponse {
            val firstAvailableAppointmentDate = parcel.readString()

            val instituteName = parcel.readString()

            val website = parcel.readString()

            val mainBranchName = parcel.readString()

            val startFrom =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()

            val tradeLicense = parcel.readString()

            // branches list
            val branchesList =
                if (parcel.readInt() == 0)
                    null
                else {
                    val arr = ArrayList<DrivingInstituteBranchResponse>()
                    val size = parcel.readInt()
                    // With a count of 0 the range 0..-1 is empty, which gives an empty list rather
                    // than null; with a count of 2, exactly two branch records are consumed.
                    for (i in 0..(size - 1)) {
                        arr.add(DrivingInstituteBranchResponse.createFromParcel(parcel))
                    }
                    arr
                }

            // packages list
            val packagesList =
                if (parcel.readInt() == 0)
                    null
                else {
                    val arr = ArrayList<DrivingInstitutePackage>()
                    val size = parcel.readInt()
                    for (i in 0..(size - 1)) {
                        arr.add(DrivingInstitutePackage.createFromParcel(parcel))
                    }
                    arr
                }

            return DrivingInstituteResponse(
                firstAvailableAppointmentDate,
                instituteName,
                website,
                mainBranchName,
                startFrom,
                tradeLicense,
                branchesList,
                packagesList
            )
        }

        override fun newArray(size: Int): Array<DrivingInstituteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
