/*
 * Carries the journey type and application reference number to the payment summary screen as one
 * Parcelable value kept in back-stack state.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewPaymentSummaryScreenRouteExtra(
    val journeyType: PlateManagementJourneyType,
    val applicationRefNo: String
) : Parcelable
