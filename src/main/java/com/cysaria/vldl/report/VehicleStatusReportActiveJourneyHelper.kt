/*
 * Checks a vehicle's active report journey for a chassis number and drives the caller's screen
 * through three handlers. Loading is set before the request and cleared on each response, and a
 * non-success response becomes an error. A success becomes either a go-ahead or a pending payment
 * result screen, and that success state is reset 500 ms later.
 */
package com.cysaria.vldl.report

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.dao.vehicle.VehicleActiveJourneyResponse
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra
import com.cysaria.vldl.repository.VehicleInspectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VehicleStatusReportActiveJourneyHelper {

    fun getVehicleStatusReportActiveJourney(
        context: Context,
        chassisNumber: String,
        coroutineScope: CoroutineScope,
        repository: VehicleInspectionRepository,
        loadingStateHandler: LoadingStateHandler,
        errorStateHandler: ErrorStateHandler,
        successStateHandler: SuccessStateHandler
    ) {

        // Set before launch, so loading shows while the coroutine waits for its first response.
        loadingStateHandler.updateLoadingPartiallyState(true)

        coroutineScope.launch {
            repository.getVehicleReportActiveJourney(chassisNumber = chassisNumber)
                .collect { response ->
                    loadingStateHandler.updateLoadingPartiallyState(false)
                    when (response) {
                        is NetworkResult.Success -> {
                            handleSuccessStatus(context, response, successStateHandler)
                            // Half a second after the success is published, it is cleared to
                            // (false, null), so the success state is set only briefly.
                            delay(500)
                            successStateHandler.updateSuccessState(false, null)
                        }

                        else -> {
                            errorStateHandler.updateErrorState(response.asErrorEntity(), true)
                        }
                    }
                }
        }
    }

    internal fun handleSuccessStatus(
        context: Context,
        response: NetworkResult.Success<VehicleActiveJourneyResponse>,
        successStateHandler: SuccessStateHandler
    ) {
        // For example, isPendingSuccessPhase true gives the confirm-success message, isActive
        // false and a PENDING result extra carrying the response's payment reference. With neither
        // flag set, the message is null, isActive is true and the extra is null.
        val pendingStatusMessage = getPendingStatusMessage(response.dataModel)
        val isActive = pendingStatusMessage == null
        val paymentSuccessResultScreenExtra = pendingStatusMessage?.let {
            VehicleReportPaymentResultScreenExtra(
                paymentResultStatus = PaymentResultStatus.PENDING,
                paymentResultStatusMessage = context.getString(it),
                payload = VehicleReportSelectPaymentMethodScreenExtra(
                    rtaPaymentReference = response.dataModel.rtaPaymentReference
                )
            )
        }
        successStateHandler.updateSuccessState(
            moveToNextScreen = isActive,
            moveToPaymentResultScreen = paymentSuccessResultScreenExtra
        )
    }

    private fun getPendingStatusMessage(activePhase: VehicleActiveJourneyResponse): Int? {
        return when {
            // Checked first, so when both flags are true the success-confirmation message wins.
            activePhase.isPendingSuccessPhase -> R.string.payment_confirm_success_message
            activePhase.isPendingPaymentPhase -> R.string.payment_pending_second_time_description
            else -> null
        }
    }
}
