/*
 * Content slot that takes padding and wraps the manage-vehicle body in a loader. The loading flag
 * comes from the current state value, and the body is built from the view model, sheet opener,
 * state and navigation controller.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cysaria.common.components.customloader.CustomLoaderComponent

class ManageVehicleLoaderContent(
    private val viewState: State<ManageVehicleState>,
    private val viewModel: ManageVehicleViewModel,
    private val openSheet: (ManageVehicleSheets) -> Unit,
    private val navController: NavController
) : @Composable ((PaddingValues) -> Unit) {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // Reading viewState.value here ties recomposition to state changes, so the loader flag
        // stays current; the padding argument is ignored.
        CustomLoaderComponent(
            showLoader = viewState.value.isLoading,
            body = {
                ManageVehicleLoaderBody(
                    viewModel,
                    openSheet,
                    viewState,
                    navController
                ).invoke()
            }
        )
    }
}
