/*
 * Carries the arguments for the fines payment summary screen as a Parcelable. The black-point
 * fields and `fine` describe one selected fine, while `isBlackPointFines` tells which kind of
 * entry this is. The companion builds the variant used for payable fines, where only the
 * application reference is known.
 */
package com.cysaria.services.fines.payment.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.services.dao.salik.Fine

@Parcelize
data class FinesPaymentSummaryScreenExtra(
    val fine: Fine?,
    val selectedPhase: String?,
    val appReferenceNo: String,
    val trafficFineId:String,
    val totalBlackPoint:String,
    val fineSourceDetails: String?,
    val drivingLicenseNumber: String?,
    val isBlackPointFines: Boolean
):Parcelable{
    companion object {
        /**
         * `trafficFineId` and `totalBlackPoint` are non-nullable, so this variant fills them with
         * empty strings, while the nullable fields get null and `isBlackPointFines` is false.
         */
        fun createForPayableFines(applicationRefNo: String) =
            FinesPaymentSummaryScreenExtra(
                fine = null,
                selectedPhase = null,
                appReferenceNo = applicationRefNo,
                trafficFineId = "",
                totalBlackPoint = "",
                fineSourceDetails = null,
                drivingLicenseNumber = null,
                isBlackPointFines = false
            )
    }
}
