/*
 * Sends the driving-profile transfer flow to the shared pending-status screen, either for
 * documents awaiting review or for a pending payment. The documents path builds its own title and
 * reference-number message from string resources before navigating, while the payment path leaves
 * all text to the common route.
 */
package com.cysaria.vldl.transferringDrivingProfile.pendingStatus

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.navigation.statusResult.CommonPendingStatusScreenRoute
import com.cysaria.common.payment.status.CommonPendingStatusScreenExtra
import com.cysaria.common.utils.noWrapText

object TransferringDriverProfilePendingStatusHelper {

    fun navigateToPendingDocumentsApprovalStatusScreen(
        context: Context,
        navController: NavController,
        appReferenceNo: String,
        supportPayment : Boolean = false
    ) {

        // supportPayment, false by default, picks the title that asks for payment as well as
        // document review.
        val title = context.getString(
            if(supportPayment)
                R.string.label_pending_status_review_documents_and_pay_within_x_days
            else
                R.string.label_pending_status_review_documents_within_x_days
        )
        // With appReferenceNo "A123" the message reads the follow-up sentence, a space, then the
        // reference-number label and "A123", with only that last part in bold.
        val description = buildAnnotatedString {
            append(context.getString(R.string.label_need_reference_number_to_follow_up_request))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("${context.getString(R.string.label_reference_number_colon)} $appReferenceNo".noWrapText())
            }
        }

        CommonPendingStatusScreenRoute.navigateTo(
            navController = navController,
            CommonPendingStatusScreenExtra(
                resultStatusMessage = title,
                infoAlertMessage = description
            )
        )
    }


    fun navigateToPendingPaymentResultScreen(
        context: Context,
        navController: NavController,
        rtaPaymentReference: String,
    ) {

        // Only the payment reference is passed on; the common route supplies the screen's title
        // and message.
        CommonPendingStatusScreenRoute.navigateToPendingPaymentStatusScreen(
            navController = navController,
            context = context,
            rtaPaymentReference = rtaPaymentReference,
        )

    }
}
