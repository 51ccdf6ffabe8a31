/*
 * Carries a driver's learning-file summary, seven optional strings and a required current emirate,
 * across Android Parcels. Parcel strings are read by position, so the Parcel constructor and
 * writeToParcel must list the fields in the same order. Reordering either side shifts values into
 * the wrong fields.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcel
import android.os.Parcelable

data class DrivingLearningFileSummaryModel(

    val trafficFileNumber: String?,

    val vehicleCategory: String?,

    val drivingInstituteName: String?,

    val expiryDate: String?,

    val email: String?,

    val mobile: String?,

    val name: String?,

    val currentEmirate: String
) : Parcelable {
    /**
     * currentEmirate is read last and asserted non-null, so a parcel with null in that slot throws
     * when read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trafficFileNumber)
        parcel.writeString(vehicleCategory)
        parcel.writeString(drivingInstituteName)
        parcel.writeString(expiryDate)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(name)
        parcel.writeString(currentEmirate)
    }

    /**
     * Zero, because none of the parcelled contents are file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrivingLearningFileSummaryModel> {
        override fun createFromParcel(parcel: Parcel): DrivingLearningFileSummaryModel {
            return DrivingLearningFileSummaryModel(parcel)
        }

        override fun newArray(size: Int): Array<DrivingLearningFileSummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
