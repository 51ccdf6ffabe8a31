package com.cysaria.services

import android.util.Log
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.vldl.RenewVLPhases
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] implementation that handles the response from the renewal application API.
 * It determines the active phase of the application and navigates to the appropriate
 * next screen based on that phase.
 *
 * This class also handles potential errors and updates the UI state accordingly.
 *
 * @property viewModel The associated [ServicesViewModel] instance.
 */
internal class RenewVehicleProceedClickedCollector(
    private val viewModel: ServicesViewModel
) : FlowCollector<NetworkResult<RenewVLBasketResponse?>> {

    /**
     * Handles the emitted [NetworkResult] from the renewal application API.
     *
     * @param value The result of the API call.
     */
    override suspend fun emit(value: NetworkResult<RenewVLBasketResponse?>) {
        // The loader is hidden for every result, success or failure, before the branch runs.
        viewModel.hideLoader() // Hide any loading indicators
        when (value) {
            is NetworkResult.Success -> {
                // Log the current renewal extra data
                Log.e(
                    "renewVehicleProceedClicked",
                    viewModel._uiState.value.renewVLExtraData.toString()
                )

                // Check the active phase and navigate to the appropriate screen
                if (value.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                    // Only the first application's violations are passed on; first() throws if the
                    // applications list is empty.
                    viewModel.parseViolationsBlockers(value.data?.applications?.first()?.violations)
                } else if (value.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name) {
                    // When the basket is awaiting payment, navigation carries only the first
                    // application's reference number.
                    viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                        navController = viewModel.navController,
                        extra = viewModel.uiState.value.renewVLExtraData.copy(
                            applicationReference = value.data?.applications?.first()?.applicationRefNo
                        )
                    )
                } else if (value.data?.activePhase != RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name) {
                    // Any phase other than violation, payment or plate receipt, including a null
                    // phase, opens the number plate flow with the basket reference and chassis
                    // number.
                    viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                        navController = viewModel.navController,
                        extra = viewModel.uiState.value.renewVLExtraData.copy(
                            basketRefNo = value.data?.basketRefNo,
                            selectedVehicleChassisNumber = viewModel.uiState.value.vehicleLicenseResponse?.let {
                                // The chassis number is null when there is no vehicle licence
                                // response or no summary info.
                                it.vehicleSummaryInfo?.chassisNumber
                            },
                            step = RenewVLPhases.entries.find {
                                // The phase name is matched against the enum names; an unknown or
                                // null phase falls back to the number plate step.
                                it.name == value.data?.activePhase
                            }?.step ?: RenewVLPhases.NUMBER_PLATE.step,
                            viewBuyPlateOption = value.data?.viewBuyPlateOption
                        )
                    )
                } else {
                    // Plate receipt is treated as already paid, so the payment status is forced to
                    // success along with the criteria and first application details.
                    viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                        navController = viewModel.navController,
                        extra = viewModel.uiState.value.renewVLExtraData.copy(
                            basketCriteria = value.data?.basketCriteria,
                            deliveryType = value.data?.plateDeliveryCategory,
                            currentApplication = value.data?.applications?.first(),
                            paymentResultStatus = PaymentResultStatus.SUCCESS,
                            activePhase = value.data?.activePhase,
                            applicationReference = value.data?.applications?.first()?.applicationRefNo
                        )
                    )
                }
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
