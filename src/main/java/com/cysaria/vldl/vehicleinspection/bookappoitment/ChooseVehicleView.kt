/*
 * Renders the vehicle-choice step of booking an inspection appointment with Compose, driven by the
 * view model's uiState flow. ChooseVehicleView asks for the vehicle list once, unless the step is
 * RegisterNewVehicle. It then splits the screen between a vehicle grid (or an empty-state prompt
 * when the list is empty) and a footer holding a continue button and a register link. Both
 * register paths call reset on the shared VehicleInspectionManager singleton, then set
 * registerVehicleType and call registerNewVehicle, in that order. All click handlers do nothing
 * while state.loader is true.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.utils.RegisterVehicleType

@Composable
fun ChooseVehicleView(viewModel: BookAppoitmentViewModel, type: BookInspectionAppointmentStep) {
    val state = viewModel.uiState.collectAsState()
    // Subtracts 32 dp, which equals the 16 dp horizontal content padding on each side of the grid.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp - 32
    val columnWidthDp = 156
    // Integer division floors the count. For example, a 411 dp screen gives 379 / 156 = 2 columns.
    // The dp/value round trip returns the same integer.
    val numColumns: Int = (screenWidthDp / columnWidthDp).dp.value.toInt()
    // Held with remember so it survives recomposition. The load therefore runs once each time this
    // composable enters composition, not on every redraw.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts when the flag turns true. The inner guard makes
    // that second run a no-op.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // In the RegisterNewVehicle step, no load is requested, and the screen shows whatever
            // listVehicle the state already holds.
            if (type != BookInspectionAppointmentStep.RegisterNewVehicle) {
                viewModel.loadVehiclelist()
            }
            isInitialized = true
        }
    }
    val listVehicle = state.value.listVehicle

    Column(modifier = Modifier.fillMaxSize()) {
        // The 0.7 and 0.3 weights give the content and the footer 70% and 30% of the height.
        Column(modifier = Modifier.weight(0.7f).fillMaxWidth()) {
            if (listVehicle.isNotEmpty()) {
                ListVehicleView(numColumns, listVehicle, viewModel)
            } else {
                EmptyVehicleView(viewModel)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().weight(0.3f).background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button data is rebuilt on each recomposition from the current state snapshot.
            // Its enabled flag and click action reflect the latest state.
            RtaOneTextButton(vehicleContinueButton(viewModel, state.value, viewModel::handleCommonEvent))
            Text(
                text = stringResource(id = R.string.book_inspection_register_new_vehicle),
                modifier = Modifier.padding(top = 27.dp, bottom = 24.dp).noRippleClickable {
                    // This check is read at click time, so taps during a pending request are
                    // dropped.
                    if (!state.value.loader) {
                        VehicleInspectionManager.instance.reset()
                        // The type is read after reset. Only GUEST_DUBAI is kept; any other value
                        // is replaced with REGISTER.
                        val value = VehicleInspectionManager.instance.registerVehicleType != RegisterVehicleType.GUEST_DUBAI
                        if (value) {
                            VehicleInspectionManager.instance.registerVehicleType = RegisterVehicleType.REGISTER
                        }
                        viewModel.registerNewVehicle()
                    }
                },
                color = pure_blue_color,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600)
                )
            )

        }

    }

}


@Composable
fun ListVehicleView(numColumns: Int, vehicles: List<VehicleDetails>, viewModel: BookAppoitmentViewModel) {
    val state = viewModel.uiState.collectAsState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(numColumns),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are keyed by index. Each cell gets the whole list plus the shared state to render
        // its own entry.
        items(vehicles.size) { index ->
            ListVehicleViewItem(vehicles, index, state, viewModel)
        }
    }
}

@Composable
fun EmptyVehicleView(viewModel: BookAppoitmentViewModel) {
    // Collected here so the click handler below sees the current loader value.
    val state = viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier.padding(top = 96.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier.wrapContentSize().padding(end = 6.dp),
            painter = painterResource(com.cysaria.common.R.drawable.no_vehicle_found_img),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = stringResource(id = R.string.vi_choose_vl_no_vehlces_title),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(color = color_53565A, fontSize = 14.sp)
        )

        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.vi_choose_vl_no_vehlces_subtitle),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 14.sp)
        )

        Text(
            modifier = Modifier.padding(16.dp).noRippleClickable {
                if (!state.value.loader) {
                    VehicleInspectionManager.instance.reset()
                    // The empty-state path always forces NONDUBAI, whatever type was set before.
                    VehicleInspectionManager.instance.registerVehicleType = RegisterVehicleType.NONDUBAI
                    viewModel.registerNewVehicle()
                }
            },
            text = stringResource(id = R.string.vi_book_for_non_dubai_btn),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold.copy(color = color_171C8F, fontSize = 14.sp)
        )
    }
}

@Composable
fun vehicleContinueButton(
    viewModel: BookAppoitmentViewModel,
    state: BookAppointmentState,
    events: (CommonEvent) -> Unit
) = ButtonData(
    buttonText = stringResource(com.cysaria.common.R.string.common_continue),
    btnFontSize = 13,
    roundedCorner = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = state.disabledBackgroundColor,
    disabledContentColor = state.disabledContentColor,
    startPadding = 16,
    endPadding = 16,
    enabled = state.chooseVehicleBtn,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    topPadding = 16,
    bottomPadding = 16,
    borderStroke = 0,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        if (!state.loader) {
            // Each list is deduplicated independently before the call. For example, chassis
            // entries [A, B, A] are sent as [A, B].
            viewModel.createApplication(
                state.listChassisSelectedVehicles.distinct(),
                state.vehicleClassList.distinct()
            )
        }
    }
)
