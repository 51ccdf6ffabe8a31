/*
 * Packs the shared payment result data, the optional shipping details and the optional happiness
 * service into one Parcelable value. Either nullable field may be absent.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult

import android.os.Parcelable
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewReplaceAmendDriverLicensePaymentResultScreenExtra(
    val commonExtra: CommonPaymentResultScreenExtra,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?,
    val happinessService: HappinessService?
): Parcelable
