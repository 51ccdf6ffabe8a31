/*
 * Composable body for the screen's content slot. It renders MainRenewVehicleLicenseContent with
 * the screen state read during this composition, the view model and the nav controller. It skips
 * itself when Compose allows and wraps the render in trace events while tracing is on.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController

internal class ScreenContent(
    private val viewModel: MainRenewVehicleViewModel,
    private val navController: NavController,
    private val state: State<RenewReplaceVehicleState>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(it: PaddingValues, p1: Composer, p2: Int) {
        // When these flag bits match and the Composer is skipping, nothing below runs and the
        // previous output is kept.
        if (((p2 and 81 == 16) && p1.skipping)) {
            p1.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1895997910,
                p2,
                -1,
                "com.cysaria.vldl.vehiclelicense.MainRenewReplaceVehicleLicenseScreen.<anonymous>.<anonymous> (MainRenewReplaceVehicleLicenseScreen.kt:211)"
            )
        }
        MainRenewVehicleLicenseContent(screenStateOf(state), viewModel, navController, p1, 584)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
