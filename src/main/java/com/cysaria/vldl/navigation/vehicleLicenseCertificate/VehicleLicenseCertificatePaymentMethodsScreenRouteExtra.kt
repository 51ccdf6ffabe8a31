/*
 * Carries the payment summary, plus an optional guest licensing auth, certificate name,
 * certificate code and service code, as one Parcelable value for handing between navigation
 * destinations.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleLicenseCertificatePaymentMethodsScreenRouteExtra(
    val paymentSummaryData: VehicleLicenseCertificatePaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
    val certificateName: String?,
    val certificateCode: String?,
    val serviceCode: VehicleCertificateCode?,
) : Parcelable
