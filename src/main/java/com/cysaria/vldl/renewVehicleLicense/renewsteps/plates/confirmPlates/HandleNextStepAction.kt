/*
 * Runs the confirm-plate next step by merging the references from the current UI state into the
 * extra, then delegating to the view model.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

@Suppress("FunctionName")
internal class HandleNextStepAction(
    private val viewModel: ConfirmPlateVM,
    private val navController: NavController,
    private val renewVehicleExtra: RenewVehicleExtra,
    private val uiState: State<ConfirmPlateState>
) : () -> Unit {
    override fun invoke() {
        // The state is read on each invoke, so the latest value is used; a null application leaves
        // both references null in the copy.
        val applicationRefNo = uiState.value.currentVLApplication?.applicationRefNo
        val basketRefNo = uiState.value.currentVLApplication?.basketRefNo
        val updatedVehicleRenewExtra = renewVehicleExtra.copy(
            basketRefNo = basketRefNo,
            applicationReference = applicationRefNo,
        )
        viewModel.handleNextStep(navController, updatedVehicleRenewExtra)
    }
}
