/*
 * Holds the outcome of an international licence payment (method, request, status, delivery address
 * and contact details) as a Parcelable so it can travel in a Parcel or Bundle. writeToParcel and
 * CREATOR.createFromParcel form a pair that must handle fields in the same order with matching
 * types. The two enums travel by constant name, the request by Java serialization, and the auth
 * and address as nested Parcelables.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

data class InternationalDrivingLicensePaymentResultExtra(
    val paymentMethod: PaymentMethod,
    val guestLicensingAuth: LicensingAuth?,
    val sendForPaymentRequest: DriverLicensePaymentRequestBody.SendForPaymentRequest,
    val paymentResultStatus: PaymentResultStatus,
    val centerCode: String,
    val addressDetailsJson: SelectedAddress,
    val expectedDelivery: String,
    val email: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The enum is written by constant name. Renaming a constant makes valueOf throw
        // IllegalArgumentException for parcels written under the old name.
        parcel.writeString(paymentMethod.name)
        // This is the only nullable field. writeParcelable records null here, and readParcelable
        // returns it as null.
        parcel.writeParcelable(guestLicensingAuth, flags)
        // This uses Java serialization, so the request class and everything it holds must remain
        // Serializable.
        parcel.writeSerializable(sendForPaymentRequest)
        parcel.writeString(paymentResultStatus.name)
        parcel.writeString(centerCode)
        parcel.writeParcelable(addressDetailsJson, flags)
        parcel.writeString(expectedDelivery)
        parcel.writeString(email)
    }

    /**
     * The companion is named CREATOR, so Kotlin emits the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<InternationalDrivingLicensePaymentResultExtra> {
        /**
         * Reads must follow the exact write order. Each !! throws NullPointerException if that
         * slot came back null.
         */
        override fun createFromParcel(parcel: Parcel): InternationalDrivingLicensePaymentResultExtra =
            InternationalDrivingLicensePaymentResultExtra(
                paymentMethod = PaymentMethod.valueOf(parcel.readString()!!),
                guestLicensingAuth = parcel.readParcelable(InternationalDrivingLicensePaymentResultExtra::class.java.classLoader),
                sendForPaymentRequest = parcel.readSerializable() as DriverLicensePaymentRequestBody.SendForPaymentRequest,
                paymentResultStatus = PaymentResultStatus.valueOf(parcel.readString()!!),
                centerCode = parcel.readString()!!,
                addressDetailsJson = parcel.readParcelable<SelectedAddress>(InternationalDrivingLicensePaymentResultExtra::class.java.classLoader)!!,
                expectedDelivery = parcel.readString()!!,
                email = parcel.readString()!!,
            )

        /**
         * Gives Android an array of the requested size, with every slot null, to fill when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<InternationalDrivingLicensePaymentResultExtra?> =
            arrayOfNulls(size)
    }
}
