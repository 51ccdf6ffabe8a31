/*
 * Collects the result of a basket request and routes the user by the basket's active phase. Each
 * emission hides the loader first. On success, one branch of the when runs, chosen by comparing
 * the phase string with RenewVLPhases constant names. Some branches update the view model's UI
 * state, one passes violations to the blocker parser, and others navigate to the renew-vehicle
 * main screen. A non-success result is passed to the error parser instead.
 */
package com.cysaria.services

import android.util.Log
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.vldl.RenewVLPhases
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state of its own: it writes to the view model's _uiState and uses its navigation route
 * and controller.
 */
internal class ActiveChassisResultCollector(private val viewModel: ServicesViewModel) :
    FlowCollector<NetworkResult<RenewVLBasketResponse>> {
    override suspend fun emit(value: NetworkResult<RenewVLBasketResponse>) {
        // This runs before the result is inspected, so failures and successes alike hide the
        // loader.
        viewModel.hideLoader()
        when (value) {
            is NetworkResult.Success -> {

                // Branches are tested in order and only the first match runs; an unmatched phase,
                // such as an unknown string, falls to the else branch.
                when {
                    // A missing phase is handled the same as the INSPECTION and INSURANCE phases.
                    value.data?.activePhase == null ||
                            value.data?.activePhase == RenewVLPhases.INSPECTION.name || value.data?.activePhase == RenewVLPhases.INSURANCE.name -> {
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            // Only the first application in the basket is used; it is null if
                            // applications is present but empty.
                            renewVLExtraData = RenewVehicleExtra(
                                basketCriteria = value.data?.basketCriteria,
                                currentApplication = value.data?.applications?.firstOrNull(),
                                viewBuyPlateOption = value.data?.viewBuyPlateOption
                            )
                        }

                        // This reads the state just written above; if no vehicle license response
                        // is held yet, the vehicle details check is skipped.
                        val vehicleLicenseResponse = viewModel.uiState.value.vehicleLicenseResponse
                        if (vehicleLicenseResponse != null) {
                            viewModel.checkVehicleDetails(vehicleLicenseResponse)
                        }
                    }

                    value.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name -> {
                        // Only the first application's violations are parsed; other applications
                        // in the basket are ignored.
                        viewModel.parseViolationsBlockers(value.data?.applications?.first()?.violations)
                    }

                    value.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name -> {
                        // The route is obtained through get() each time navigation happens, and
                        // only the first application's reference is passed on.
                        viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                            viewModel.navController,
                            RenewVehicleExtra(
                                applicationReference = value.data?.applications?.first()?.applicationRefNo
                            ),
                        )
                    }

                    value.data?.activePhase == RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name -> {
                        // Unlike the payment branch, this extra also carries the phase, criteria,
                        // delivery category, the first application and a SUCCESS payment status.
                        viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                            viewModel.navController,
                            RenewVehicleExtra(
                                activePhase = value.data?.activePhase,
                                basketCriteria = value.data?.basketCriteria,
                                paymentResultStatus = PaymentResultStatus.SUCCESS,
                                deliveryType = value.data?.plateDeliveryCategory,
                                currentApplication = value.data?.applications?.first(),
                                applicationReference = value.data?.applications?.first()?.applicationRefNo,
                            ),
                        )
                    }

                    else -> {
                        Log.e("active", value.data?.applications?.first()?.applicationRefNo.toString())
                        viewModel._uiState.value = viewModel.uiState.value.build {
                            // This flag opens the cancel-journey sheet, with the full basket and
                            // its first application kept in renewVLExtraData.
                            showCancelJourneyRenewVLBottomSheet = true
                            renewVLExtraData = RenewVehicleExtra(
                                viewBuyPlateOption = value.data?.viewBuyPlateOption,
                                basketCriteria = value.data?.basketCriteria,
                                currentApplication = value.data?.applications?.first(),
                                applicationReference = value.data?.applications?.first()?.applicationRefNo,
                                selectedVehicleChassisNumber = viewModel._uiState.value.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber,
                                deliveryType = value.data?.plateDeliveryCategory,
                                transactionID = value.data?.applications?.first()?.applicationCriteria?.trafficTransactionId,
                                basket = value.data
                            )
                        }
                    }
                }
            }

            else -> {
                viewModel.parseErrorMessage(errMsg = value.message)
            }

        }
    }
}
