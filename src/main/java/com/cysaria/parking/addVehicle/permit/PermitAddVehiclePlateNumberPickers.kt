/*
 * Renders three stacked select fields for the plate number, each showing its current part from the
 * view state and opening an item picker when tapped. The descriptions from KSAPlateNumber are
 * collected into one list, which is handed to all three picker handlers. The handlers differ only
 * in the event key they attach to the sheet. Because the list and handlers are built inside this
 * composable, they are recreated each time it runs, and each handler reads the loading flag from
 * the state it was given at that point.
 */
package com.cysaria.parking.addVehicle.permit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.KSAPlateNumber
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.ui.theme.RtaOneTheme

internal class PermitAddVehiclePlateNumberPickers(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit
) {

    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Plate number descriptions shared by all three pickers
        val list = ArrayList<String>()
        // Entries whose description is null are skipped, so the list can be shorter than
        // KSAPlateNumber and its positions need not line up with it.
        for (model in KSAPlateNumber) {
            val description = model.description
            if (description != null)
                list.add(description)
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first field displays firstPlateNumber and opens the picker keyed to the
            // first-number change.
            SelectListComponent(
                text = stringResource(R.string.common_select),
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PermitAddVehicleFirstNumberPicker(viewState, openSheet, list),
                data = SelectPickerData(trailingIconVisible = false, textData = SelectPickerDataTextData(text = viewState.firstPlateNumber, textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)))
            )
            // The second field follows the same pattern with secondPlateNumber and the
            // second-number key.
            SelectListComponent(
                text = stringResource(R.string.common_select),
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PermitAddVehicleSecondNumberPicker(viewState, openSheet, list),
                data = SelectPickerData(trailingIconVisible = false, textData = SelectPickerDataTextData(text = viewState.secondPlateNumber, textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)))
            )
            // The third field follows the same pattern with thirdPlateNumber and the third-number
            // key.
            SelectListComponent(
                text = stringResource(R.string.common_select),
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PermitAddVehicleThirdNumberPicker(viewState, openSheet, list),
                data = SelectPickerData(trailingIconVisible = false, textData = SelectPickerDataTextData(text = viewState.thirdPlateNumber, textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)))
            )
        }

    }

}
