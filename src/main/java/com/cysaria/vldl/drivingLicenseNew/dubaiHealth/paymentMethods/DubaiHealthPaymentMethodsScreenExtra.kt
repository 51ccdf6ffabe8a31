/*
 * Carries the invoice summary and the optional guest licensing auth to the payment methods screen
 * as a hand-written Parcelable. writeToParcel and createFromParcel must use the same order:
 * summary first, then auth.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentMethods

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData

data class DubaiHealthPaymentMethodsScreenExtra(
    val invoiceSummaryData: CommonPaymentSummaryData, val guestLicensingAuth: LicensingAuth?
) :
    Parcelable {
    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(invoiceSummaryData, flags)
        dest.writeParcelable(guestLicensingAuth, flags)
    }

    class Creator : Parcelable.Creator<DubaiHealthPaymentMethodsScreenExtra> {
        override fun createFromParcel(parcel: Parcel): DubaiHealthPaymentMethodsScreenExtra {
            // The first read must not be null, because the summary is always written. The auth may
            // come back null.
            return DubaiHealthPaymentMethodsScreenExtra(
                parcel.readParcelable(
                    DubaiHealthPaymentMethodsScreenExtra::class.java.classLoader
                )!!,
                parcel.readParcelable(
                    DubaiHealthPaymentMethodsScreenExtra::class.java.classLoader
                )
            )
        }

        override fun newArray(size: Int): Array<DubaiHealthPaymentMethodsScreenExtra?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DubaiHealthPaymentMethodsScreenExtra> = Creator()

    }
}
