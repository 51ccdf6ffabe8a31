/*
 * Carries the learning-permit invoice summary, optional guest licensing auth and optional shipping
 * details into the payment-methods screen.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentMethods

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so each property type must be one Parcelize can write.
 */
@Parcelize
data class LearningPermitPaymentMethodsScreenExtra(
    val invoiceSummaryData: CommonPaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?
) : Parcelable
