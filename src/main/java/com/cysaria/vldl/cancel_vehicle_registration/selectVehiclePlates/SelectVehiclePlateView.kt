/*
 * Shows a screen where the user picks one vehicle from a list held by the view model, then
 * continues with the incoming screen and service types. The public composable collects uiState and
 * hosts a bottom sheet for remote errors. It hands layout to a private overload and shows a
 * full-screen loader whenever state.loader is set. When the state raises its remote-error flag,
 * OpenErrorSheet sets the local sheet flag and calls vm.resetRemoteErrorState. After that, only
 * the user's dismissal closes the sheet. Continue works only once state.selectedVehicle is
 * non-null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.saveable.rememberSaveable
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightTwoIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

@Composable
fun SelectVehiclePlateScreen(
    vm: SelectVehiclePlateVM = hiltViewModel(), onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
) {
    // Each new uiState emission recomposes this screen, so every reader of state below sees the
    // latest value.
    val state by vm.uiState.collectAsState()
    val sheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    // rememberSaveable keeps the sheet open across activity recreation; it is separate from the
    // view model's flag, which gets reset.
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // onDismissRequest writes back whatever visibility value the sheet reports, so the sheet
    // controls its own closing.
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onDismissRequest = {
            isErrorSheetVisible = it
        },
        shape = sheetShape,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // A null remote-error flag is read as an error here, so the alert is styled as an error
        // unless the flag is explicitly false.
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = state.errorMsg,
        )
    }
    // This runs inside composition: open is called before reset, so the local flag is already true
    // when the remote flag is cleared and the sheet stays up.
    OpenErrorSheet(
        openSheet = {
            isErrorSheetVisible = true
        },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = {
            vm.resetRemoteErrorState()
        }
    )
    // The call picks the private overload by its argument list and passes the same vm, so both
    // overloads read and change one state.
    SelectVehiclePlateScreen(onClickBackButton, onClickNextButton, extra, state, vm)
    AppLoaderLayout(isFullScreen = true, isLoading = state.loader)
}




@Composable
private fun SelectVehiclePlateScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    state: SelectVehiclePlateState,
    vm: SelectVehiclePlateVM
) {

    // The title depends on serviceType alone: "POSSESSIONS" gives the possession title, and any
    // other value, null included, gives the cancel-registration title.
    val screenTitle = if (extra.serviceType == "POSSESSIONS") {
        R.string.spr_possession_title
    } else {
        R.string.spr_cancel_vehicle_registration
    }
    // The first right icon reloads vehicles through getVehiclesList; the second right icon has an
    // empty handler.
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightTwoIcon(
                title = stringResource(screenTitle),
                backgroundColor = COLOR_BACKGROUND_GRAY,
                leftIcon = R.drawable.ic_back,
                onNavigationUp = {
                    onClickBackButton.invoke()
                },
                rightIcon = R.drawable.ic_refresh,
                rightIconTwo = R.drawable.info_toolbar_icon,
                rightAction = {
                    vm.getVehiclesList()
                },
                rightActionTwo = {}
            )
        },
        backgroundColor = color_F6F6F6,
        content = { _ ->
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp), Arrangement.Top, Alignment.Start
            ) {

                Text(
                    modifier = Modifier,
                    text = stringResource(com.cysaria.vldl.R.string.spr_choose_vehicles).orEmpty(),
                    color = pure_black_color,
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.bodyBold,
                )

                Text(
                    text = stringResource(com.cysaria.vldl.R.string.spr_choose_vehicle_description),
                    modifier = Modifier
                        .padding(top = 12.dp),
                    color = color_53565A,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                )

                // While vehicleList is null no list is drawn, but the continue button below still
                // appears.
                if(state.vehicleList != null) {
                    // The 0.9 weight here and the 0.1 weight on the button box split the column
                    // height left after the two texts. VehicleListContent gets this Column scope
                    // and returns the builder for the lazy items.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .weight(0.9f)
                            .align(Alignment.Start),
                        verticalArrangement = Arrangement.Top,
                        content = VehicleListContent(state, this, vm))

                }
                // The weight keeps the button in the bottom tenth of the column, whether or not
                // the list above is drawn.
                Box(
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp).weight(0.1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click handler reads vm.uiState.value, not the captured state, so it
                    // checks the selection at click time; with no selection the click does
                    // nothing.
                    RtaOneTextButton(
                        data = PrimaryButton(onClick = {
                            vm.uiState.value.selectedVehicle?.let {
                                // The chosen vehicle's chassis number is stored by setSelectedVehicle;
                                // screenType and serviceType pass through unchanged from the incoming extra.
                                onClickNextButton.invoke(
                                    CancelVehicleRegistrationScreenExtra(
                                        extra.screenType,
                                        extra.serviceType
                                    )
                                )
                            }
                        }, enabled = state.selectedVehicle != null, text = stringResource(
                            id = R.string.common_continue
                        )))
                }
            }
        }
    )


}

/**
 * Turns the nullable remote-error flag into a one-time open-and-reset action.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Only an explicit true triggers the action; null and false leave the sheet and the view model
    // as they are.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}
