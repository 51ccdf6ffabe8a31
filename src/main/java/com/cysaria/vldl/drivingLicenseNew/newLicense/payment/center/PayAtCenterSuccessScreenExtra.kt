/*
 * Carries the licensing auth, application reference number and short driver details to the
 * pay-at-center success screen as a Parcelable. It writes and reads the three values in one fixed
 * order.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails

data class PayAtCenterSuccessScreenExtra(
    val licensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val shortDriverInfoDetails: ShortDriverInfoDetails,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is licensingAuth, then appReferenceNo, then the driver details written inline with
     * no class header. createFromParcel reads in exactly this order, so changing either side
     * misaligns the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(licensingAuth, flags)
        dest.writeString(appReferenceNo)
        shortDriverInfoDetails.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PayAtCenterSuccessScreenExtra> {
        /**
         * The driver details are rebuilt by their own CREATOR straight from the stream, and a null
         * string read back throws.
         */
        override fun createFromParcel(parcel: Parcel): PayAtCenterSuccessScreenExtra {
            return PayAtCenterSuccessScreenExtra(
                licensingAuth = parcel.readParcelable(PayAtCenterSuccessScreenExtra::class.java.classLoader),
                appReferenceNo = parcel.readString()!!,
                shortDriverInfoDetails = ShortDriverInfoDetails.CREATOR.createFromParcel(parcel)!!
            )
        }

        override fun newArray(size: Int): Array<PayAtCenterSuccessScreenExtra?> {
            return arrayOfNulls(size)
        }

    }
}
