/*
 * Fills a lazy list with one row per vehicle in the held screen state and sends row clicks to the
 * view model as the new selection. The state object is fixed at construction. The column scope is
 * held only so each row can use its start alignment.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.pure_black_color

// One selectable radio row per vehicle in the current state.
internal class VehicleListContent(
    private val viewState: SelectVehiclePlateState,
    private val thisColumn: ColumnScope,
    private val viewModel: SelectVehiclePlateVM,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // A null vehicle list yields no rows instead of failing.
        LazyColumn.items(this.viewState.vehicleList.orEmpty()) { item ->
            val modifier = with(thisColumn) { Modifier.padding(bottom = 10.dp).align(Alignment.Start) }
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            val vehicle = item
            // A row is selected when the state's selected vehicle equals this vehicle. The title
            // joins manufacturer and model names with a space and uses empty text for a missing
            // name, so a missing model gives "Toyota ". Plate number and plate code call toString
            // on nullable values, so a missing value shows as the text "null". The possibly null
            // expiry date is passed into the spr_expiry_date format string.
            Column(
                modifier = modifier,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                content = {
                    val selectedId = viewState.selectedVehicle
                    val vehicleSubtitle = String.format(
                        stringResource(R.string.spr_expiry_date),
                        vehicle.licenseSummary?.expiryDate
                    )
                    val vehicleDetails = (vehicle.vehicleSummaryInfo?.manufacturer?.name ?: "") + " " + (vehicle.vehicleSummaryInfo?.manufacturer?.model?.name ?: "")
                    RadioButtonBoxWithTextDescriptionAndPlate(
                        isSelected = selectedId == vehicle,
                        onClick = { viewModel.setSelectedVehicle(vehicle) },
                        title = vehicleDetails,
                        description = vehicleSubtitle,
                        plateNumber = vehicle.plateSummary?.plateNumberDetails?.plateNumber.toString(),
                        plateSource = vehicle.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.code.toString(),
                        plateTextColor = pure_black_color
                    )
                }
            )
        }
    }
}
