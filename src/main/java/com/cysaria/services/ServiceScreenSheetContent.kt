/*
 * Builds the sheet content from the current ServiceState plus the DriverManager singleton, and
 * wires callbacks that share the violation visibility flag. On each composition it reads the sheet
 * type, role, service and violation info from state and the violation sheet data from
 * DriverManager.instance, then passes them with freshly built callback objects to VLDLModalSheet.
 * The confirm callback hides the violation sheet and runs the view model's click action, while the
 * dismiss callback hides it and navigates away. Both change the same MutableState, so whoever owns
 * that flag sees the sheet close.
 */
package com.cysaria.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager

// Body of the services modal sheet: shows the VL/DL sheet for the current service state.
internal class ServiceScreenSheetContent(
    private val userViewModel: ServicesViewModel,
    private val state: State<ServiceState>,
    private val violationSheetVisible: MutableState<Boolean>,
    private val navController: NavController
) {

    /**
     * Called like a function with the sheet's ColumnScope; with() makes that scope the receiver
     * for the body.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) = with(columnScope) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp)
        ) {
            // Reading state.value inside this composable ties the body to ServiceState, so it
            // recomposes when the state changes.
            val vldlBottomSheetType = state.value.vldlBottomSheetType
            val role = state.value.role
            // Taken from the DriverManager singleton, not from ServiceState.
            val violationBottomSheetData = DriverManager.instance.violationBottomSheetData
            val service = state.value.service
            // New handler and callback objects are created on every recomposition of this box.
            val eventHandler = ScreenContentEventHandler(userViewModel)
            val linkFileName = ServicesEvents.LinkTrafficFile.name
            val violationsInfo = state.value.violationInfoResponse
            // Both callbacks close over violationSheetVisible, so either one hides the violation
            // sheet before it acts.
            val confirmAction = ViolationSheetConfirmAction(userViewModel, violationSheetVisible)
            val dismissAction = ViolationSheetDismissAction(navController, violationSheetVisible)

            // The dismiss action also serves as the declare-black-points handler, which navigates
            // to the black points fines screen.
            VLDLModalSheet(
                type = vldlBottomSheetType,
                violationData = violationBottomSheetData,
                role = role,
                serviceType = service,
                commonEvent = eventHandler,
                onDeclareBlackPointsClick = dismissAction,
                linkTrafficFileEventKey = linkFileName,
                violationInfoResponse = violationsInfo,
                onButtonClicked = confirmAction
            )
        }
    }
}
