/*
 * Carries the data handed to the Dubai Health main screen between components as a Parcelable. It
 * holds an optional guest licensing auth, the application reference number, and the full and short
 * customer info. Parceling is written by hand, so writeToParcel and createFromParcel must handle
 * the four fields in the same order.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel

data class DubaiHealthMainScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
    val shortCustomerInfo: ShortDriverCustomerInfoModel
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DubaiHealthMainScreenExtra> {
        override fun createFromParcel(parcel: Parcel): DubaiHealthMainScreenExtra {
            // Arguments are read in the order writeToParcel writes them. The two customer-info
            // objects are read with their creators directly, with no class name or null marker, so
            // both must be non-null when written.
            return DubaiHealthMainScreenExtra(
                parcel.readParcelable(DubaiHealthMainScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                parcelableCreator<FullDriverCustomerInfoResponse>().createFromParcel(parcel),
                parcelableCreator<ShortDriverCustomerInfoModel>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DubaiHealthMainScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class name, which is why this is the only field that
        // may be null on both write and read.
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(appReferenceNo)
        // Writing through the object's own writeToParcel skips the class-name header, which
        // matches the creator-based reads in createFromParcel.
        fullDriverCustomerInfoResponse.writeToParcel(parcel, flags)
        shortCustomerInfo.writeToParcel(parcel, flags)
    }
}
