/*
 * Wraps one PaymentResultStatus so a payment result can be passed in a Parcel, stored as the
 * constant's name.
 */
package com.cysaria.common.payment.common

import android.os.Parcel
import android.os.Parcelable

data class CommonPaymentWebViewData(
    val paymentResultStatus: PaymentResultStatus
) : Parcelable {
    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant, for example
     * when a constant was renamed between writing and reading.
     */
    constructor(parcel: Parcel) : this(
        PaymentResultStatus.valueOf(
            parcel.readString()!!
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentResultStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonPaymentWebViewData> {
        override fun createFromParcel(parcel: Parcel): CommonPaymentWebViewData {
            return CommonPaymentWebViewData(parcel)
        }

        override fun newArray(size: Int): Array<CommonPaymentWebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
