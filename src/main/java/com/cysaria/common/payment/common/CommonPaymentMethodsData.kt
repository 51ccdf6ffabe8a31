/*
 * Parcelable holder for a payment web-view URL and the chosen payment method. The method is stored
 * as its enum constant name and rebuilt with valueOf. Fields must therefore be read in the same
 * order they are written. Renaming an enum constant would make parcels written earlier unreadable.
 */
package com.cysaria.common.payment.common

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod

data class CommonPaymentMethodsData(
    val paymentWebViewUrl: String,
    val selectedPaymentMethod: PaymentMethod
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentWebViewUrl)
        parcel.writeString(selectedPaymentMethod.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonPaymentMethodsData> {
        override fun createFromParcel(parcel: Parcel): CommonPaymentMethodsData {
            return CommonPaymentMethodsData(
                paymentWebViewUrl = parcel.readString()!!,
                selectedPaymentMethod = PaymentMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CommonPaymentMethodsData?> {
            return arrayOfNulls(size)
        }
    }
}
