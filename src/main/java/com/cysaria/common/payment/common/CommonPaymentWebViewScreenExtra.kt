/*
 * Bundles an optional licensing auth with the invoice summary and the payment methods into one
 * Parcelable extra for the payment web view screen. Everything is written as one flat sequence:
 * null flag, auth fields, summary fields, then methods fields. The constructor must read them back
 * in that same order.
 */
package com.cysaria.common.payment.common

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

data class CommonPaymentWebViewScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val invoiceSummaryData: CommonPaymentSummaryData,
    val paymentMethodsData: CommonPaymentMethodsData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0)
                null
            else
                parcelableCreator<LicensingAuth>().createFromParcel(parcel)
        },
        CommonPaymentSummaryData.CREATOR.createFromParcel(parcel),
        CommonPaymentMethodsData.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null auth writes only 0, and the summary starts right after it. A present auth writes
        // 1 followed by its own fields, which matches the check in the constructor.
        guestLicensingAuth.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        invoiceSummaryData.writeToParcel(parcel, flags)
        paymentMethodsData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonPaymentWebViewScreenExtra> {
        override fun createFromParcel(parcel: Parcel): CommonPaymentWebViewScreenExtra {
            return CommonPaymentWebViewScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<CommonPaymentWebViewScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
