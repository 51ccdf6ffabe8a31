// Written from its caller (RenewVehicleMainStepsScreen) and its pieces that the first commit holds
// (MainServiceCenterScreenNavigateAction/BackAction, ServiceCenterContentNavigateAction/Times).
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.MainMapView

/**
 * The delivery-centre step of the renewal: shows the centre chosen on the select-centre screen
 * (map, name, opening times), lets the user change it, and submits the basket journey on proceed.
 */
@Composable
fun RenewVLDeliveryCenterScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    renewVehicleExtra: RenewVehicleExtra
) {
    // hiltViewModel() gives the Hilt-injected view model of the current ViewModelStoreOwner, so
    // the same instance survives recomposition. Its error state drives the sheet below, and its
    // actions drive the change and proceed taps.
    val viewModel: RenewVLDeliveryCenterVM = hiltViewModel()
    // collectAsState re-reads uiCenterState on each emission, so a new error flag or entity
    // recomposes the sheet and the buttons.
    val uiState by viewModel.uiCenterState.collectAsState()
    // The sheet shows while isShowErrorBottomSheet is true. A null errorEntity passes a null
    // message. OK calls updateErrorState(null, false), which clears both the entity and the flag.
    GeneralErrorBottomSheet(
        screenTitle = stringResource(id = R.string.renew_vehicle_header_title),
        isEnable = uiState.isShowErrorBottomSheet,
        message = uiState.errorEntity?.errorMessage,
        ok = { viewModel.updateErrorState(null, false) },
    )
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.spr_service_center), style = RtaOneTheme.typography.subTitleBold)
        // The centre is read from the passed-in extra, not from the view model, so this screen
        // shows whatever extra the caller hands it. Null means no centre has been chosen.
        val center = renewVehicleExtra.selectedCenter
        if (center != null) {
            MainMapView(center)
            // A null local name still draws the text, as an empty line.
            Text(text = center.locationNameLocal ?: "", modifier = Modifier.padding(top = 12.dp))
            // ServiceCenterContentTimes(center) returns a composable function, and the trailing ()
            // invokes it, so the times render inside this column.
            ServiceCenterContentTimes(center)()
        }
        // Without a chosen centre, only the change action shows: it opens the centre list.
        Text(
            text = stringResource(com.cysaria.common.R.string.common_change),
            modifier = Modifier.padding(vertical = 12.dp).noRippleClickable(
                onClick = ServiceCenterContentNavigateAction { viewModel.navigateToCenters(navController, renewVehicleExtra) }
            ),
            style = RtaOneTheme.typography.subTitleBold
        )
        // Proceed is enabled only while a centre is set. Its tap is wrapped by
        // MainServiceCenterScreenNavigateAction together with the current uiState.
        RtaOneTextButton(
            data = PrimaryButton(
                text = stringResource(com.cysaria.common.R.string.common_proceed),
                enabled = center != null,
                onClick = MainServiceCenterScreenNavigateAction(uiState) {
                    // The view model gets the nav controller, so any navigation after the submit
                    // happens there.
                    viewModel.submitJourneyRenewVL(navController, renewVehicleExtra)
                }
            )
        )
        // Back is always enabled and hands the caller's onClickBackButton to
        // MainServiceCenterScreenBackAction.
        RtaOneTextButton(
            data = PrimaryButton(
                text = stringResource(com.cysaria.common.R.string.common_back),
                enabled = true,
                onClick = MainServiceCenterScreenBackAction(onClickBackButton)
            )
        )
    }
}
