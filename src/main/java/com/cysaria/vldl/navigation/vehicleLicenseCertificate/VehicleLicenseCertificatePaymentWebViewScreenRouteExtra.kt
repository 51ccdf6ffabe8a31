/*
 * Carries the payment summary, payment methods, optional guest licensing auth, certificate name
 * and code, and service code to the payment web view screen as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order, so
 * any field added, removed or reordered must change in both places. The service code enum travels
 * as a presence flag followed by its constant name.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicenseCertificatePaymentMethodsData
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData

data class VehicleLicenseCertificatePaymentWebViewScreenRouteExtra(
    val paymentSummaryData: VehicleLicenseCertificatePaymentSummaryData,
    val paymentMethodsData: VehicleLicenseCertificatePaymentMethodsData,
    val guestLicensingAuth: LicensingAuth?,
    val certificateName: String?,
    val certificateCode: String?,
    val serviceCode: VehicleCertificateCode?
): Parcelable {
    /**
     * Reads follow the write order exactly. The summary and methods objects are read straight from
     * their creators with no null marker, which matches their non-null property types.
     */
    constructor(parcel: Parcel) : this(
        VehicleLicenseCertificatePaymentSummaryData.CREATOR.createFromParcel(parcel),
        parcelableCreator<VehicleLicenseCertificatePaymentMethodsData>().createFromParcel(parcel),
        parcel.readParcelable<LicensingAuth>(VehicleLicenseCertificatePaymentWebViewScreenRouteExtra::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing service code
        if (parcel.readInt() == 0) null else VehicleCertificateCode.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paymentSummaryData.writeToParcel(parcel, flags)
        paymentMethodsData.writeToParcel(parcel, flags)
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(certificateName)
        parcel.writeString(certificateCode)
        // A present code is written as 1 and then its enum name. On read, valueOf throws
        // IllegalArgumentException if that name no longer matches a VehicleCertificateCode
        // constant.
        if (serviceCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(serviceCode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework uses this creator to rebuild instances from a Parcel. It delegates to
     * the Parcel constructor, so the field order lives in that constructor alone.
     */
    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificatePaymentWebViewScreenRouteExtra> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificatePaymentWebViewScreenRouteExtra {
            return VehicleLicenseCertificatePaymentWebViewScreenRouteExtra(parcel)
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificatePaymentWebViewScreenRouteExtra?> {
            return arrayOfNulls(size)
        }
    }
}
