/*
 * Bundles a driver's short info, the chosen license delivery method and an optional address into
 * one Parcelable value. The parcel layout is fixed: the driver info's own fields first, then the
 * method's enum name, then the address. createFromParcel must read them back in exactly that
 * order.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod

data class ShippingDetails(
    val driverInfo: ShortDriverInfoDetails,
    val shippingMethod: TransferDriverLicenseDeliveryMethod,
    val selectedAddress: SelectedAddress?
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ShippingDetails> {
        override fun createFromParcel(parcel: Parcel): ShippingDetails {
            return ShippingDetails(
                ShortDriverInfoDetails.CREATOR.createFromParcel(parcel),
                TransferDriverLicenseDeliveryMethod.valueOf(parcel.readString()!!),
                parcel.readParcelable(ShippingDetails::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ShippingDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        driverInfo.writeToParcel(parcel,flags)
        parcel.writeString(shippingMethod.name)
        // A null address is written as a null marker, and readParcelable returns null for it, so
        // the field round-trips as null.
        parcel.writeParcelable(selectedAddress,flags)
    }
}
