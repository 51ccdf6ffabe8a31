/*
 * Renders the service-type step of booking an inspection appointment. On first composition it
 * loads service types through one of three view model calls, then shows them in a modal
 * bottom-sheet list. The picker opens that sheet, and choosing an entry forwards the event to the
 * view model. The Back and Continue buttons then route by registration type. The selected text,
 * the loader flag and the Continue button's enabled state all come from `uiState`. Opening the
 * sheet, Back and Continue each act only while `loader` is exactly false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.utils.RegisterVehicleType

@Composable
fun ServiceTypeView(
    viewModel: BookAppoitmentViewModel,
    navController: NavController
) {
    // Kept as a `State` and read through `.value` inside the click lambdas, so each handler checks
    // the latest loader and selection when it runs rather than a value captured at composition.
    val uiState = viewModel.uiState.collectAsState()
    // `rememberSaveable` keeps an open sheet open across configuration changes. `isInitialized`
    // uses plain `remember`, so it resets when the composition is recreated, and the load below
    // then runs again.
    var openStringSheet by rememberSaveable { mutableStateOf(false) }
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on `isInitialized`, so setting it to true relaunches the effect. The guard makes that
    // second run do nothing, so the load happens once per composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // Order matters: the other-emirate route wins even when an application reference
            // exists. Otherwise a non-empty `applicationRefNo` is used, and only when it is empty
            // are service types fetched by vehicle type.
            if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.OTHEREMIRATE) {
                viewModel.getOtherEmirateInspectionService()
            } else if (VehicleInspectionManager.instance.applicationRefNo.isNotEmpty()) {
                viewModel.getServiceInspectionTypeByRefNo()
            } else {
                viewModel.getServiceInspectionTypeByVC(VehicleInspectionManager.instance.vehicleType)
            }
            isInitialized = true
        }
    }

    val localConfiguration = LocalConfiguration.current
    // Sheet height is 40% of the screen height in dp, truncated to an integer. For example, an 800
    // dp screen gives 320 dp.
    val height = (localConfiguration.screenHeightDp * 0.4f).toInt()
    // `setShowSheet` only acts on false, so a dismiss closes the sheet, but the sheet can never
    // reopen itself. Only the picker's `openSheet` sets the flag to true.
    ModalSheet(
        showSheet = openStringSheet, setShowSheet = {
            if (!it) openStringSheet = false
        }, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), customHeightFraction = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(
            modifier = Modifier
                .height(height.dp)
                .fillMaxWidth()
        ) {
            // A selection closes the sheet before passing the event to `handleCommonEvent`. The
            // `SELECT_TYPE` key name is passed as `eventName` alongside it. The close callback
            // only hides the sheet and sends nothing to the view model.
            StringListBottomSheet(
                title = stringResource(id = R.string.book_inspection_service_type_title),
                list = uiState.value.serviceTypeListString,
                event = {
                    openStringSheet = false
                    viewModel.handleCommonEvent(
                        event = it
                    )
                },
                eventName = BottomSheetEventKeys.SELECT_TYPE.name,
                closeSheet = {
                openStringSheet = false
            })
        }
    }

    Column {
        // The weights split the outer column's height 85/15 between the picker area and the button
        // row.
        Column(
            modifier = Modifier.weight(0.85f)
        ) {
            // Service type picker
            Text(
                text = stringResource(
                    id = R.string.vl_inspection_details_service_type_title_comp
                ),
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // Shows `serviceTypeSelected` as the picker text. `openSheet` is ignored while
            // loading, so the list cannot be opened before the fetch started above has finished.
            SelectListComponent(
                text = stringResource(id = R.string.book_inspection_service_type_choose),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
                openSheet = {
                    if (uiState.value.loader == false) {
                        openStringSheet = true
                    }
                },
                data = SelectPickerData(
                    containerStartPaddingModifier = 16,
                    containerEndPaddingModifier = 16,
                    backgroundColor = color_white,
                    textData = SelectPickerDataTextData(
                        text = uiState.value.serviceTypeSelected,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                )
            )
        }

        Column(
            modifier = Modifier
                .weight(0.15f)
                .padding(horizontal = 16.dp, vertical = 5.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back to the previous step
                Box(Modifier.weight(1f)) {
                    RtaOneTextButton(
                        data = PrimaryOutlineButton(
                            text = stringResource(id = com.cysaria.common.R.string.common_back),
                            enabled = true,
                            onClick = {
                                if (uiState.value.loader == false) {
                                    // Back does not pop the navigation stack. It moves the flow to
                                    // an earlier step through `initCurrentServiceValue`:
                                    // other-emirate registrations go to `RegisterNewVehicle`, and
                                    // every other type goes to `ChooseVehicle`.
                                    if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.OTHEREMIRATE) {
                                        viewModel.initCurrentServiceValue(step = BookInspectionAppointmentStep.RegisterNewVehicle.step)
                                    } else {
                                        viewModel.initCurrentServiceValue(step = BookInspectionAppointmentStep.ChooseVehicle.step)
                                    }
                                }
                            }
                        )
                    )
                }

                // Book the inspection appointment
                Box(Modifier.weight(1f).padding(start = 8.dp)) {
                    // Enabled state comes from `continueInspectionTypeBtn`. The extra loader check
                    // means a tap while a request is in progress sends no second booking call. The
                    // call chosen follows the same other-emirate split as the load and Back paths.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            text = stringResource(id = com.cysaria.common.R.string.common_continue),
                            enabled = uiState.value.continueInspectionTypeBtn,
                            onClick = {
                                if (uiState.value.loader == false) {
                                    if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.OTHEREMIRATE) {
                                        viewModel.bookOtherEmirateInspectionAppointment()
                                    } else {
                                        viewModel.bookInspectionAppointment()
                                    }
                                }
                            },
                        )
                    )
                }
            }
        }
    }
}
