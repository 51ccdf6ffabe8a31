/*
 * Carries the payment outcome back from the payment web view as a hand-written Parcelable. The
 * status enum is written by its name and rebuilt with valueOf. Reading therefore throws if the
 * string is null or names no PaymentResultStatus constant.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.webview

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.payment.common.PaymentResultStatus

data class TransferringDrivingProfilePaymentWebViewData(
    val paymentResultStatus: PaymentResultStatus
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentResultStatus.name)
    }

    companion object CREATOR : Parcelable.Creator<TransferringDrivingProfilePaymentWebViewData> {
        override fun createFromParcel(parcel: Parcel): TransferringDrivingProfilePaymentWebViewData {
            return TransferringDrivingProfilePaymentWebViewData(
                paymentResultStatus = PaymentResultStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<TransferringDrivingProfilePaymentWebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
