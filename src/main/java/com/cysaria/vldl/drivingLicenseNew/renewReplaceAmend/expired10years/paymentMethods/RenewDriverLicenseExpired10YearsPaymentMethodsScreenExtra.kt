/*
 * A Parcelable carrier, so it can travel in a Bundle, for the invoice summary, an optional guest
 * licensing auth and short driver details; @Parcelize generates its parcel writing and reading.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentMethods

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra(
    val invoiceSummaryData: CommonPaymentSummaryData,
    val guestLicensingAuth: LicensingAuth?,
    val shortDriverInfoDetails: ShortDriverInfoDetails
) : Parcelable
