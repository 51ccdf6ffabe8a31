package com.cysaria.vldl.vehicle_license_certificate.payment.webview

import android.os.Parcelable

import com.cysaria.common.payment.common.PaymentResultStatus
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the result data of a Vehicle License Certificate payment web view operation.
 *
 */
@Parcelize
data class VehicleLicenseCertificatePaymentWebViewData(
    val paymentResultStatus: PaymentResultStatus,
    val resultStatusMessage: String? = null
) : Parcelable
