/*
 * Bundles what a payment web view step needs: the URL, payment method, request body, center,
 * address, expected delivery and email.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type must itself be parcelable or
 * otherwise supported.
 */
@Parcelize
data class InternationalDrivingLicensePaymentWebViewExtra(
    val webViewUrl: String,
    val paymentMethod: PaymentMethod,
    val guestLicensingAuth: LicensingAuth?,
    val sendForPaymentRequest: DriverLicensePaymentRequestBody.SendForPaymentRequest,
    val centerCode: String,
    val addressDetailsJson: SelectedAddress,
    val expectedDelivery: String,
    val email: String
) : Parcelable
