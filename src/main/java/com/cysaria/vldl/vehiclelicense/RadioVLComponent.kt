package com.cysaria.vldl.vehiclelicense

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.isDateExpired

/** The chassis number identifies a vehicle in the licence list (the DTO has no vehicle id of its own). */
val VehicleLicenseResponse.vehicleId: String? get() = vehicleSummaryInfo?.chassisNumber

/** A vehicle whose licence expiry date has passed. */
val VehicleLicenseResponse.isVehicleExpired: Boolean get() = isDateExpired(licenseSummary?.expiryDate)

/**
 * One row of the vehicle list: a radio button, the plate number and the make/model. Selecting it
 * stores the vehicle in the view model's state (as a tap on the row does).
 */
@Composable
fun RadioVLComponent(
    context: Context,
    vehicleLicenseResponse: VehicleLicenseResponse,
    selectedVehicleId: String?,
    viewModel: MainRenewVehicleViewModel,
    state: LazyListState,
    lastVisibleAreaText: TextUnit,
    backScrollZone: TextUnit,
    singleItemIndex: Int,
) {
    val selected = vehicleLicenseResponse.vehicleId != null && vehicleLicenseResponse.vehicleId == selectedVehicleId
    val plate = vehicleLicenseResponse.plateSummary?.plateNumberDetails?.plateNumber.orEmpty()
    val make = vehicleLicenseResponse.vehicleSummaryInfo?.manufacturer?.let {
        listOfNotNull(it.name, it.model?.name).joinToString(" ")
    }.orEmpty()
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            .testTag("vehicle_row_" + (if (singleItemIndex < 0) "last" else singleItemIndex.toString())),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = {
            if (!selected) viewModel._uiState.value = viewModel._uiState.value.build(OptionSelectedBuilder(vehicleLicenseResponse))
        })
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = plate, style = RtaOneTheme.typography.body1Bold)
            if (make.isNotEmpty()) Text(
                text = make,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }
    }
}
