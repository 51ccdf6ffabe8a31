/*
 * Bundles the payment web view screen's inputs into a Parcelable, with Parcelize generating the
 * parcel code.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentWebview

import android.os.Parcelable

import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails

import kotlinx.parcelize.Parcelize

/**
 * The shipping details and happiness service fields are nullable, so callers may pass null for
 * either.
 */
@Parcelize
data class RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra(
    val commonExtra: CommonPaymentWebViewScreenExtra,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?,
    val happinessService: HappinessService?,
) : Parcelable
