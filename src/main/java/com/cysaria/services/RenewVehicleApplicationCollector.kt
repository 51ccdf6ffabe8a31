/*
 * Collects the result of a single-application request. A violation phase sends the violations to
 * the blocker parser. Any other phase navigates to the renew-vehicle main screen at the step that
 * matches the phase. The navigation extra is a copy of the one given at construction, filled in
 * with the application's references and status.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.renewVehicle.RenewVLApplication
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.RenewVLPhases
import kotlinx.coroutines.flow.FlowCollector

internal class RenewVehicleApplicationCollector(
    private val viewModel: ServicesViewModel,
    private val renewVehicleExtra: RenewVehicleExtra
) : FlowCollector<NetworkResult<RenewVLApplication>> {
    override suspend fun emit(value: NetworkResult<RenewVLApplication>) {
        viewModel.hideLoader()
        when (value) {
            is NetworkResult.Success -> {

                if (value.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                    // The violation phase stops the flow here, with no navigation.
                    viewModel.parseViolationsBlockers(value.data?.violations)
                } else {
                    // Resume at the step matching the application's active phase
                    val selectedPhase = RenewVLPhases.entries.find {
                        it.name == value.data?.activePhase
                    }
                    // If the phase name has no RenewVLPhases entry, or its step is not found among
                    // RenewVehicleSteps, step is null and navigation starts at step 1.
                    val step =
                        RenewVehicleSteps.entries.find {
                            it.step == selectedPhase?.step
                        }?.step

                    viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                        viewModel.navController,
                        renewVehicleExtra.copy(
                            step = step ?: 1,
                            basketRefNo = value.data?.basketRefNo,
                            applicationReference = value.data?.applicationRefNo,
                            selectedVehicleChassisNumber = value.data?.applicationCriteria?.vehicleInfo?.chassisNumber,
                            currentApplication = renewVehicleExtra.currentApplication,
                            transactionID = value.data?.applicationCriteria?.trafficTransactionId,
                            vehicleRenewStatus = value.data?.vehicleRenewStatus
                        ),
                    )
                }
            }

            else -> {
                // For any non-success result, only its message is used.
                viewModel.parseErrorMessage(errMsg = value.message)
            }

        }
    }
}
