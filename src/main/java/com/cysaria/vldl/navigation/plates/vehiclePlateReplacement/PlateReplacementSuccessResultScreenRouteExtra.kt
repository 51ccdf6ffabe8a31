/*
 * Carries a plate replacement's amount due, payment method and reference numbers to the success
 * result screen as a Parcelable navigation argument.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

/**
 * journeyType has no default, so every caller must pass it, though null is allowed; the other
 * fields fall back to zero, null or empty strings.
 */
@Parcelize
data class PlateReplacementSuccessResultScreenRouteExtra(
    val totalAmountDue: Double = 0.0,
    val paymentWebViewUrl: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val journeyType: PlateManagementJourneyType?,
    val journeyRefNo: String = "",
    val invoiceNumber: String = "",
    val rtaPaymentReference: String = "",
    val applicationReferenceNo: String = ""
): Parcelable
