/*
 * Carries a fines payment result (amount, payment reference, payment method, result status and a
 * date-time display flag) to a result screen. Android writes it into a Parcel and rebuilds it from
 * one.
 */
package com.cysaria.services.navigation.fines.payment

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.common.PaymentResultStatus

data class FinesPaymentResultScreenCommonExtra(
    val totalAmount: Double,
    val rtaPaymentReference: String,
    val selectedPaymentMethod: PaymentMethod,
    val paymentResultStatus: PaymentResultStatus,
    val showDateAndTime: Boolean,
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A null string, or an enum name
     * with no matching constant, throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        enumValueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalAmount)
        dest.writeString(rtaPaymentReference)
        dest.writeString(selectedPaymentMethod.name)
        dest.writeString(paymentResultStatus.name)
        // The Boolean is stored as 1 or 0, and the constructor treats any nonzero int as true.
        dest.writeInt(if (showDateAndTime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinesPaymentResultScreenCommonExtra> {

        override fun createFromParcel(parcel: Parcel): FinesPaymentResultScreenCommonExtra {
            return FinesPaymentResultScreenCommonExtra(parcel)
        }

        override fun newArray(size: Int): Array<FinesPaymentResultScreenCommonExtra?> {
            return arrayOfNulls(size)
        }
    }
}
