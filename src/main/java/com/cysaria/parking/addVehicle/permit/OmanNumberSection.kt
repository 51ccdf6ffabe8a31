/*
 * Renders the Oman number selector. It builds the option list from the descriptions in
 * OMANPlateNumbe, then shows a select field with rounded corners whose text is the state's third
 * plate number. A tap on the field goes to OmanNumberPickerClick, which opens the picker through
 * the openSheet callback passed in. This composable keeps no state of its own, so what it shows
 * depends only on the viewState it was built with.
 */
package com.cysaria.parking.addVehicle.permit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.OMANPlateNumbe
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.ui.theme.RtaOneTheme

class OmanNumberSection(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The list is rebuilt on every recomposition, and entries with a null description are
        // skipped, so the list can be shorter than OMANPlateNumbe.
        var listValue = ArrayList<String>()
        OMANPlateNumbe.forEach { result->
            result.description?.let { listValue.add(it) }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The VehicleCategory screen value is passed along, but the click handler does not
            // read it.
            SelectListComponent(
                text = stringResource(R.string.common_select),
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = OmanNumberPickerClick(
                    viewState = viewState,
                    openSheet = openSheet,
                    listValue = listValue
                ),
                data = SelectPickerData(
                    cornerRadius = 8,
                    textData = SelectPickerDataTextData(text = viewState.thirdPlateNumber, textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp))
                ),
            )

        }
    }
}
