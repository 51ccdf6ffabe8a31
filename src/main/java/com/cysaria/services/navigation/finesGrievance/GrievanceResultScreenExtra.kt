/*
 * Parcelable payload for the grievance result screen; status and refNo are required, fineNumber
 * defaults empty.
 */
package com.cysaria.services.navigation.finesGrievance

import android.os.Parcelable
import com.cysaria.common.payment.common.PaymentResultStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class GrievanceResultScreenExtra(
    val fineNumber:String="",
    val status: PaymentResultStatus, val refNo: String
): Parcelable
