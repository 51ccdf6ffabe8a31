/*
 * Bundles the payment web page URL, the response's sptrn and the selected payment method into one
 * Parcelable value.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.methods

import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleLicenseCertificatePaymentMethodsData(
    val webViewUrl: String,
    val sptrn: String,
    val paymentMethod: PaymentMethod
): Parcelable
