/*
 * Bundles everything the payment result screen needs into one Parcelable. The web view payment
 * route builds it when that step finishes and hands it over through the back stack.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicenseCertificatePaymentMethodsData
import com.cysaria.vldl.vehicle_license_certificate.payment.webview.VehicleLicenseCertificatePaymentWebViewData
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData
import kotlinx.parcelize.Parcelize

/**
 * Only paymentWebViewData is non-null. On the web view route's path, a null certificateName or
 * certificateCode is replaced with an empty string, so those two arrive non-null from there.
 */
@Parcelize
data class VehicleLicenseCertificatePaymentResultScreenRouteExtra(
    val guestLicensingAuth: LicensingAuth?,
    val paymentSummaryData: VehicleLicenseCertificatePaymentSummaryData?,
    val paymentMethodsData: VehicleLicenseCertificatePaymentMethodsData?,
    val paymentWebViewData: VehicleLicenseCertificatePaymentWebViewData,
    val certificateName: String?,
    val certificateCode: String?,
    val serviceCode: VehicleCertificateCode?,
) : Parcelable
