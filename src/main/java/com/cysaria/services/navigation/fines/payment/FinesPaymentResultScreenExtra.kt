/*
 * Parcelable payloads for the fines payment result screen, so they can be kept in navigation back
 * stack state; each variant carries the shared commonData.
 */
package com.cysaria.services.navigation.fines.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface FinesPaymentResultScreenExtra : Parcelable {
    val commonData: FinesPaymentResultScreenCommonExtra


    @Parcelize
    data class PayableFinesPaymentResultScreenExtra(
        override val commonData: FinesPaymentResultScreenCommonExtra
    ) : FinesPaymentResultScreenExtra

    /**
     * Variant adding the traffic fine id and total black points, with optional source details and
     * licence number.
     */
    @Parcelize
    data class BlackPointFinesPaymentResultScreenExtra(
        override val commonData: FinesPaymentResultScreenCommonExtra,
        val trafficFineId: String,
        val fineSourceDetails: String?,
        val totalBlackPoint: String,
        val drivingLicenseNumber: String?
    ) : FinesPaymentResultScreenExtra
}
