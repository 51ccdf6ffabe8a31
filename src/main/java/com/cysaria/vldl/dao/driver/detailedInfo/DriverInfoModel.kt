/*
 * Holds a driver's license card plus optional email, mobile and name, and moves them across
 * Android Parcels. The Parcel constructor reads the values in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.DriverLicenseCardModel

data class DriverInfoModel(
    val driverLicenseCardModel:DriverLicenseCardModel,
    val email: String?,
    val mobile: String?,
    val name: String?,
):Parcelable {
    /**
     * The card is read first and asserted non-null, so a parcel holding null there throws when
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DriverInfoModel::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(driverLicenseCardModel, flags)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverInfoModel> {
        override fun createFromParcel(parcel: Parcel): DriverInfoModel {
            return DriverInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<DriverInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
