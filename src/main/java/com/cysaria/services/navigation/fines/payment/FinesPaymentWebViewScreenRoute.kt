/*
 * Registers the fines payment web view destination and routes its outcome to the payment result
 * screen. navigateTo stores a FinesPaymentWebViewScreenExtra under ARG_EXTRA and then navigates.
 * The registered composable reads the extra back, shows BlackPointFinesPaymentWebViewScreen and
 * passes it a callback. When the web view reports a FinesPaymentWebViewData, the callback combines
 * its payment status with the invoice and payment method data from the extra. It then opens
 * FinesPaymentResultScreenRoute with the result.
 */
package com.cysaria.services.navigation.fines.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.services.fines.payment.webview.BlackPointFinesPaymentWebViewScreen
import com.cysaria.services.fines.payment.webview.FinesPaymentWebViewData
import com.cysaria.services.fines.payment.webview.FinesPaymentWebViewScreenExtra

object FinesPaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE = "FinesPaymentWebViewScreenRoute"

    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination = ROUTE

    fun navigateTo(navController: NavController, extra: FinesPaymentWebViewScreenExtra) {
        // The value is written before navigate, so the destination can read it under ARG_EXTRA.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addFinesPaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)

            // If no extra is stored, nothing is composed for this entry.
            val extra = getExtraArg(currentNavController) ?: return@composable

            // The callback captures the extra read here, so the result screen gets the totals and
            // the payment method fixed before this screen opened.
            BlackPointFinesPaymentWebViewScreen(
                extra = extra,
                onClickNextButton = navigateToPaymentResultScreenCallback(
                    navController = currentNavController,
                    extra = extra
                )
            )
        }
    }

    /**
     * The nullable cast turns absence into null, but a value of another type under the key throws
     * ClassCastException.
     */
    private fun getExtraArg(navController: NavController): FinesPaymentWebViewScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as FinesPaymentWebViewScreenExtra?

    private fun navigateToPaymentResultScreenCallback(
        navController: NavController,
        extra: FinesPaymentWebViewScreenExtra,
    ): (FinesPaymentWebViewData) -> Unit =
        { finesPaymentWebViewData ->
            val isPayable = extra.isBlackPointFine.not()
            val totalAmount = extra.invoiceSummaryData.totalAmount
            val rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference
            val selectedPaymentMethod = extra.paymentMethodsData.selectedPaymentMethod
            val paymentResultStatus = finesPaymentWebViewData.paymentResultStatus

            val finesPaymentResultScreenCommon = FinesPaymentResultScreenCommonExtra(
                totalAmount = totalAmount,
                rtaPaymentReference = rtaPaymentReference,
                selectedPaymentMethod = selectedPaymentMethod,
                paymentResultStatus = paymentResultStatus,
                showDateAndTime = isPayable
            )

            val finesPaymentResultScreenExtra =
                if (extra.isBlackPointFine) {
                    // Black point branch: isPayable is false, so showDateAndTime is false. The
                    // fine id, source details, black point total and driving licence number are
                    // copied from invoiceSummaryData.
                    FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra(
                        commonData = finesPaymentResultScreenCommon,
                        trafficFineId = extra.invoiceSummaryData.trafficFineId,
                        fineSourceDetails = extra.invoiceSummaryData.fineSourceDetails,
                        totalBlackPoint = extra.invoiceSummaryData.totalBlackPoint,
                        drivingLicenseNumber = extra.invoiceSummaryData.drivingLicenseNumber
                    )
                } else {
                    // Payable branch: isBlackPointFine is false, so isPayable is true and
                    // showDateAndTime is true. Only the common data is passed, with no
                    // fine-specific fields.
                    FinesPaymentResultScreenExtra.PayableFinesPaymentResultScreenExtra(
                        commonData = finesPaymentResultScreenCommon,
                    )
                }

            FinesPaymentResultScreenRoute.navigateTo(
                navController = navController,
                extra = finesPaymentResultScreenExtra
            )
        }
}
