/*
 * Carries the payment-methods screen's inputs: the invoice summary that supplies the total and the
 * payment request, an optional guest licensing auth, optional shipping details and the licence
 * action.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentMethods

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra(
    val invoiceSummaryData: CommonPaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?,
    val driverLicenseAction: DriverLicenseAction,
) : Parcelable
