/*
 * Renders the form for registering a new vehicle while booking an inspection appointment, and
 * sends its input to BookAppoitmentViewModel. RegisterNewVehicleView loads the vehicle-type list
 * once, then gives 80% of the height to the form and 20% to the continue button. RegisterContent
 * shows the vehicle number field and a type selector whose bottom sheet lists
 * allowedVehiclesTypeString. Typing, focus changes and sheet selections go to handleCommonEvent as
 * named events, and the view model updates the shared uiState that all three composables collect.
 * Both loading and continuing branch on the registration type held by the VehicleInspectionManager
 * singleton.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BookAppointmentEvent
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType

/**
 * Hosts the form and the continue button, and starts the vehicle-type load when first composed.
 */
@Composable
fun RegisterNewVehicleView(viewModel: BookAppoitmentViewModel) {
    val state = viewModel.uiState.collectAsState()
    // Plain remember keeps this flag only while the composable stays in composition, so leaving
    // and re-entering the composition triggers the load again.
    val isInitialized = remember { mutableStateOf(false) }
    // Loads the vehicle types once, depending on the registration type
    LaunchedEffect(isInitialized.value) {
        // Setting the flag changes the effect key and relaunches the effect; this check turns that
        // second run into a no-op.
        if (!isInitialized.value) {
            // Vehicles registered in another emirate get their type list from a separate
            // view-model call; every other registration type uses the allowed-vehicles list.
            if(VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                viewModel.getVehicleTypeOtherEmirate()
            }else {
                viewModel.getAllowedVehicles()
            }
            isInitialized.value = true
        }
    }
    Column {
        Column(
            modifier = Modifier
                .weight(0.8f)
                .padding(horizontal = 16.dp)
        ) {
            RegisterContent(
                viewModel = viewModel
            )

        }
        Column(modifier = Modifier.weight(0.2f)) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 5.dp)
                    .fillMaxWidth()
                    .weight(0.2f)
                    .background(Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Receives a snapshot of uiState, and the button recomposes whenever that state
                // changes.
                registerVehicleContinueButton(
                    viewModel = viewModel,
                    state = state.value,
                    events = viewModel::handleCommonEvent
                )
            }
        }

    }
}

/**
 * Builds the vehicle number field and the vehicle type selector, including the modal sheet that
 * the selector opens.
 */
@Composable
fun RegisterContent(viewModel: BookAppoitmentViewModel) {
    val state = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet's open state across configuration changes such as rotation.
    val openStringSheet = rememberSaveable { mutableStateOf(false) }
    val roundedShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val configuration = LocalConfiguration.current

    // The sheet is 40% of the screen height, for example 320dp on an 800dp screen. The Box below
    // drops the fraction, so 733dp gives 293dp.
    val modalBottomSheetHeight = configuration.screenHeightDp.dp * 0.4f

    ModalSheet(
        openBottomSheet = openStringSheet.value,
        closeBottomSheet = { open ->
            if (!open) {
                // Only a close request hides the sheet; an open request here leaves the flag
                // unchanged.
                openStringSheet.value = false
            }
        },
        cornerShape = roundedShape,
        elevation = 0.dp,
        bgColor = pure_white_color,
        content = {
            Box(
                modifier = Modifier
                    .height(modalBottomSheetHeight.value.toInt().dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // A chosen type is sent to handleCommonEvent under the VI_SELECT_VEHICLE_TYPE key,
                // and the sheet closes through closeSheet.
                StringListBottomSheet(
                    title = stringResource(R.string.vl_inspection_details_vehicle_type_title),
                    list = state.value.allowedVehiclesTypeString, event = viewModel::handleCommonEvent,
                    eventName = BottomSheetEventKeys.VI_SELECT_VEHICLE_TYPE.name,
                    closeSheet = {
                    openStringSheet.value = false
                })

            }
        }
    )





    Text(
        modifier = Modifier.padding(bottom = 8.dp),
        text = stringResource(id = R.string.vi_register_vehicle_number_vehicles_title),
        color = color_53565A,
        fontSize = 12.sp,
        style = RtaOneTheme.typography.headingTwoRegular
    )

    // Edits and focus changes are reported by event name, so the view model sets the number and
    // the border colour through uiState. The keyboard is numeric, and its action moves to the next
    // field.
    RTAOneTextField(
        Modifier.padding(top = 4.dp),
        "1",
        state.value.vehicleNumber?:"",
        state.value.vehicleNumberBorder,
        false,
        viewModel::handleCommonEvent,
        BookAppointmentEvent.VehicleNumberFocused.name,
        BookAppointmentEvent.VehicleNumberChanged.name,
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        singleLine = true,
        enabled = true
    )
    Text(
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        text = stringResource(id = R.string.vi_register_vehicle_type_title),
        color = color_53565A,
        fontSize = 12.sp,
        style = RtaOneTheme.typography.headingTwoRegular
    )


    // The selected type is shown as the picker's text and is taken from state.
    SelectListComponent(
        text = stringResource(R.string.vi_register_vehicle_type_title),
        true,
        bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
        openSheet = {
            if(!state.value.loader) {
                // Taps are ignored while state.loader is true, so the sheet cannot open while a
                // request is running.
                openStringSheet.value = true
            }
        },
        data = SelectPickerData(
            backgroundColor = color_white,
            textData = SelectPickerDataTextData(
                state.value.selectedVehicleType,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp
                )
            )
        )
    )

}


/**
 * Holds the primary continue button. The button stays disabled until both the vehicle number and
 * the selected type are non-empty.
 */
@Composable
fun registerVehicleContinueButton(
    viewModel: BookAppoitmentViewModel,
    state: BookAppointmentState,
    events: (CommonEvent) -> Unit
) {
    RtaOneTextButton(
        PrimaryButton(
            onClick = {
                if(!state.loader) {
                    // Repeats the registration-type branch from the initial load: other-emirate
                    // vehicles start slot booking, and all others create the appointment directly.
                    // A tap does nothing while loader is set.
                    if (VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                        viewModel.initiateSlotAppointment()
                    }else
                        viewModel.createBookAppointment()
                }
            },
            enabled = state.vehicleNumber.isNotEmpty() && state.selectedVehicleType.isNotEmpty(),
            text = stringResource(id = com.cysaria.common.R.string.common_continue)
        )
    )


}
