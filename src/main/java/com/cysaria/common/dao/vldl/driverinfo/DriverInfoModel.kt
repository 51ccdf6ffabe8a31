/*
 * Parcelable wrapper that pairs a driver licence card with contact fields. The card is written
 * first through its own writeToParcel and read back through its CREATOR. The three strings follow
 * it, so both directions must keep the order card, email, mobile, name.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.DriverLicenseCardModel

data class DriverInfoModel(
    val driverLicenseCardModel:DriverLicenseCardModel,
    val email:String?,
    val mobile:String?,
    val name:String?
):Parcelable{
    /**
     * The card must be read first because it occupies the start of the parcel.
     */
    constructor(parcel: Parcel) : this(
        DriverLicenseCardModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        driverLicenseCardModel.writeToParcel(parcel, flags)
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
