/*
 * Carries the invoice summary and optional guest licensing auth into the payment-methods screen,
 * as a hand-written Parcelable so it can travel through Android parcels.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.methods

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData

data class NewDriverLicensePaymentMethodsScreenExtra(
    val invoiceSummaryData: CommonPaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; the summary is asserted non-null
     * while the guest auth may come back null.
     */
    private constructor(parcel: Parcel) : this(
        invoiceSummaryData = parcel.readParcelable(NewDriverLicensePaymentMethodsScreenExtra::class.java.classLoader)!!,
        guestLicensingAuth = parcel.readParcelable(NewDriverLicensePaymentMethodsScreenExtra::class.java.classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(invoiceSummaryData, flags)
        writeParcelable(guestLicensingAuth, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android framework finds it when rebuilding this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<NewDriverLicensePaymentMethodsScreenExtra> {
        override fun createFromParcel(parcel: Parcel): NewDriverLicensePaymentMethodsScreenExtra =
            NewDriverLicensePaymentMethodsScreenExtra(parcel)

        override fun newArray(size: Int): Array<NewDriverLicensePaymentMethodsScreenExtra?> =
            arrayOfNulls(size)
    }
}
