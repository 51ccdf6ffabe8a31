/*
 * Moves the payment summary screen's arguments through a Parcel: stepper flag, optional guest
 * licensing auth, application reference, scenario and optional shipping details. writeToParcel and
 * createFromParcel must stay in the same order. Because of that, each field is encoded in a form
 * the reader can rebuild: the boolean as 0 or 1, the enum by its name, and the shipping details
 * behind a presence flag.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails

data class TransferringDrivingProfilePaymentSummaryScreenExtra(
    val isChildScreenInStepper: Boolean = false,
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    val shippingDetails: ShippingDetails?,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isChildScreenInStepper) 1 else 0)
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeString(appReferenceNo)
        // Stored by name, so valueOf on read throws IllegalArgumentException if that constant no
        // longer exists.
        dest.writeString(scenarioEnum.name)
        // The flag is written first: 1 followed by the shipping fields, or just 0, so the reader
        // knows whether to call ShippingDetails.CREATOR.
        if (shippingDetails != null) {
            dest.writeInt(1)
            shippingDetails.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferringDrivingProfilePaymentSummaryScreenExtra> =
            object : Parcelable.Creator<TransferringDrivingProfilePaymentSummaryScreenExtra> {
                override fun createFromParcel(parcel: Parcel): TransferringDrivingProfilePaymentSummaryScreenExtra {
                    return TransferringDrivingProfilePaymentSummaryScreenExtra(
                        parcel.readInt() != 0,
                        parcel.readParcelable(TransferringDrivingProfilePaymentSummaryScreenExtra::class.java.classLoader),
                        parcel.readString()!!,
                        TransferringDrivingLicenseScenarioEnum.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) {
                            ShippingDetails.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int): Array<TransferringDrivingProfilePaymentSummaryScreenExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
