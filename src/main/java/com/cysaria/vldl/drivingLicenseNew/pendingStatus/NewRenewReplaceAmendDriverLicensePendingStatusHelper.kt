/*
 * Routes driver license flows to the shared pending-status screen. Two entries build a
 * CommonPendingStatusScreenExtra from a message and reference number. The photo-change entry first
 * clears the parent back stack and then supplies a fixed pending-photo-approval message. The
 * payment entry hands its nullable payment reference straight to the route.
 */
package com.cysaria.vldl.drivingLicenseNew.pendingStatus

import android.content.Context
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.navigation.statusResult.CommonPendingStatusScreenRoute
import com.cysaria.common.payment.status.CommonPendingStatusScreenExtra
import com.cysaria.common.utils.NavControllerUtils

object NewRenewReplaceAmendDriverLicensePendingStatusHelper {

    fun navigateToPendingStatusScreen(
        navController: NavController,
        appReferenceNo: String,
        statusMessage: String
    ) {
        CommonPendingStatusScreenRoute.navigateTo(
            navController = navController,
            extra = CommonPendingStatusScreenExtra(
                resultStatusMessage = statusMessage,
                referenceNumber = appReferenceNo
            )
        )
    }

    fun navigateToPendingPaymentResultScreen(
        context: Context,
        navController: NavController,
        rtaPaymentReference: String?
    ) {
        CommonPendingStatusScreenRoute.navigateToPendingPaymentStatusScreen(
            navController,
            context,
            rtaPaymentReference
        )
    }

    fun navigateToPendingFromPhotoChangeStatusScreen(
        context: Context,
        navController: NavController,
        appReferenceNo: String
    ) {
        // This runs before navigation, so the pop acts on the current back stack rather than on
        // the pending-status entry that is added next.
        NavControllerUtils.popBackStackOfParent(navController)
        val statusImageChange = context.getString(R.string.label_pending_photo_approval)
        navigateToPendingStatusScreen(navController, appReferenceNo, statusImageChange)
    }
}
