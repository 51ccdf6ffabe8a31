/*
 * Parcelable payload describing a payment outcome: an optional guest licensing auth, the result
 * status, a reference, the amount and the payment method. writeToParcel and createFromParcel must
 * mirror each other field by field. The order is an int presence marker, the nested auth only when
 * present, the status name, the reference, the amount as a double, then the method name.
 */
package com.cysaria.common.payment.common

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth

data class CommonPaymentResultScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val paymentResultStatus: PaymentResultStatus,
    val rtaPaymentReference: String,
    val totalAmount: Double,
    val selectedPaymentMethod: PaymentMethod
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write guestLicensingAuth nullable parcelable
        if (guestLicensingAuth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The auth writes its fields inline with no class tag, so the reader must call
            // LicensingAuth's creator directly rather than a generic readParcelable.
            guestLicensingAuth.writeToParcel(parcel, flags)
        }

        // Write paymentResultStatus enum as string
        parcel.writeString(paymentResultStatus.name)

        // Write strings, double, and enum name
        parcel.writeString(rtaPaymentReference)
        parcel.writeDouble(totalAmount)
        parcel.writeString(selectedPaymentMethod.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommonPaymentResultScreenExtra> {
        override fun createFromParcel(parcel: Parcel): CommonPaymentResultScreenExtra {
            // Read guestLicensingAuth nullable parcelable
            val hasLicensingAuth = parcel.readInt() != 0
            // With marker 1, the auth's creator consumes its own fields next. With marker 0,
            // nothing is read and the auth stays null.
            val guestAuth = if (hasLicensingAuth) parcelableCreator<LicensingAuth>().createFromParcel(parcel) else null

            // Read enum from string name
            val statusName = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name matches no current
            // constant.
            val status = PaymentResultStatus.valueOf(statusName)

            val rtaRef = parcel.readString()!!
            val total = parcel.readDouble()

            // Read PaymentMethod enum from string name
            val paymentMethodName = parcel.readString()!!
            val paymentMethod = PaymentMethod.valueOf(paymentMethodName)

            return CommonPaymentResultScreenExtra(
                guestLicensingAuth = guestAuth,
                paymentResultStatus = status,
                rtaPaymentReference = rtaRef,
                totalAmount = total,
                selectedPaymentMethod = paymentMethod
            )
        }

        override fun newArray(size: Int): Array<CommonPaymentResultScreenExtra?> = arrayOfNulls(size)
    }
}
