/*
 * Bundles what the payment-methods step needs as a Parcelable, so it can be written to and rebuilt
 * from a Parcel: guest auth, invoice summary, centre code, selected address, expected delivery and
 * email. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * CREATOR rebuilds instances through that constructor.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth

data class InternationalDrivingLicensePaymentMethodsExtra(
    val guestLicensingAuth: LicensingAuth?,
    val transactionJson: DrivingLicenseInvoiceSummaryResponse,
    val centerCode: String,
    val addressDetailsJson: SelectedAddress,
    val expectedDelivery: String,
    val email: String,
) : Parcelable {
    /**
     * Reads the fields in write order: auth, invoice, centre code, address, expected delivery,
     * email. Only the auth may come back null; the !! on each of the others throws a
     * NullPointerException if a null is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(InternationalDrivingLicensePaymentMethodsExtra::class.java.classLoader),
        parcel.readParcelable(InternationalDrivingLicensePaymentMethodsExtra::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(InternationalDrivingLicensePaymentMethodsExtra::class.java.classLoader)!!,
        parcel.readString()!!, parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeParcelable(transactionJson, flags)
        parcel.writeString(centerCode)
        parcel.writeParcelable(addressDetailsJson, flags)
        parcel.writeString(expectedDelivery)
        parcel.writeString(email)
    }

    /**
     * A value of 0 means no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternationalDrivingLicensePaymentMethodsExtra> {
        override fun createFromParcel(parcel: Parcel): InternationalDrivingLicensePaymentMethodsExtra {
            return InternationalDrivingLicensePaymentMethodsExtra(parcel)
        }

        override fun newArray(size: Int): Array<InternationalDrivingLicensePaymentMethodsExtra?> {
            return arrayOfNulls(size)
        }
    }
}
