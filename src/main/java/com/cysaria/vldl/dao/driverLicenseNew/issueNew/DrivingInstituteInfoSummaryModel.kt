/*
 * Holds institute and branch names, their trade license numbers, a package id and a price, all as
 * non-null strings, and lets them travel through a Parcel. Unlike the response types beside it, it
 * has no JSON annotations, and even the package id and price are kept as text.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable

data class DrivingInstituteInfoSummaryModel(
    val instituteName: String,
    val instituteTradeLicenseNo: String,
    val branchTradeLicenseNo: String,
    val branchName: String,
    val packageId: String,
    val price: String
) : Parcelable {
    /**
     * Each readString is asserted non-null, so a parcel that holds a null string in any of the six
     * slots makes construction throw a NullPointerException; the reads follow the same field order
     * as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instituteName)
        parcel.writeString(instituteTradeLicenseNo)
        parcel.writeString(branchTradeLicenseNo)
        parcel.writeString(branchName)
        parcel.writeString(packageId)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrivingInstituteInfoSummaryModel> {
        override fun createFromParcel(parcel: Parcel): DrivingInstituteInfoSummaryModel {
            return DrivingInstituteInfoSummaryModel(parcel)
        }

        override fun newArray(size: Int): Array<DrivingInstituteInfoSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

}
