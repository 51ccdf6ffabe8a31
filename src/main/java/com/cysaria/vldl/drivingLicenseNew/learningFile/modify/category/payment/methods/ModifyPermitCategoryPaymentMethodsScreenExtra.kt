/*
 * Carries the permit category value, invoice summary and optional guest auth to the payment
 * methods screen as a Parcelable.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.methods

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData

import kotlinx.parcelize.Parcelize

/**
 * guestLicensingAuth may be null and is passed unchanged to createSendForPaymentRequest.
 */
@Parcelize
internal data class ModifyPermitCategoryPaymentMethodsScreenExtra(
    val permitCategoryValue: String,
    val invoiceSummaryData: CommonPaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?
) : Parcelable
