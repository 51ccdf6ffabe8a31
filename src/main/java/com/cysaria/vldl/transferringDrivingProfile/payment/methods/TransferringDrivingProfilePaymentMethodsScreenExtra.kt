/*
 * Parcelable argument for the payment-methods screen: the invoice summary supplies the amount and
 * request fields, the nullable guest licensing auth goes with the payment request, and the
 * scenario and optional shipping details travel alongside.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.methods

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryData

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringDrivingProfilePaymentMethodsScreenExtra(
    val invoiceSummaryData: TransferringDrivingProfilePaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
    val scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    val shippingDetails: ShippingDetails?
) : Parcelable
