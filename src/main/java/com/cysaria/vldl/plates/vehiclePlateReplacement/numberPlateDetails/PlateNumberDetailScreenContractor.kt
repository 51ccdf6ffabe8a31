/*
 * Builds the number plate detail screen's state in one step from the view model, its UI state, the
 * shared replacement state, navigation and the route extra. The common, damaged-plate and
 * lost-plate sections each come from their own builder.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.navigation.NavController
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedUiState

data class PlateNumberDetailScreenContractor(
    val commonState: CommonState,
    val damagedPlateState: DamagedPlateState,
    val lostPlateState: LostPlateState,
) {
    companion object {
        /**
         * Only the common section receives navController, sharedUiState and extra; the damaged and
         * lost builders get just viewModel and uiState.
         */
        fun create(
            extra: PlateNumberDetailScreenRouteExtra,
            viewModel: PlateNumberDetailViewModel,
            uiState: PlateNumberDetailUiState,
            sharedUiState: PlateReplacementSharedUiState,
            navController: NavController,
        ): PlateNumberDetailScreenContractor {
            // Kotlin evaluates these arguments in the order written, so the common builder runs
            // first, then damaged, then lost.
            return PlateNumberDetailScreenContractor(
                commonState = commonState(
                    navController = navController,
                    viewModel = viewModel,
                    uiState = uiState,
                    sharedUiState = sharedUiState,
                    extra = extra,
                ),
                damagedPlateState = damagedPlateState(
                    viewModel = viewModel,
                    uiState = uiState,
                ),
                lostPlateState = lostPlateState(
                    viewModel = viewModel,
                    uiState = uiState,
                ),
            )
        }
    }
}
