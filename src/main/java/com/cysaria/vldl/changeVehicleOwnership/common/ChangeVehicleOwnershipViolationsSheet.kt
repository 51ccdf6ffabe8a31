/*
 * Shows the vehicle's traffic violations in a bottom sheet during a change of vehicle ownership,
 * with a header card for that vehicle. The public composable passes visibility, dismissal and
 * black-point callbacks straight to the shared violations sheet and supplies the header as its top
 * content. The header maps ownership fields onto a radio-button box that is used only for display.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.cards.CommonViolationsInfoCardBottomSheet
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleSpecsVehicleOwnership
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.pure_black_color

@Composable
fun ChangeVehicleOwnershipViolationsSheet(
    info: ViolationsInfo?,
    ownership: VehicleSpecsVehicleOwnership?,
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onProceedNext: () -> Unit,
    onDeclareBlackPointsClick: () -> Unit,
) {
    CommonViolationsInfoCardBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        violationsInfo = info,
        onDeclareBlackPointsClick = onDeclareBlackPointsClick,
        onPositiveButtonClicked = {
            onDismissRequest()
            onProceedNext()
        },
        topContent = {
            TopContent(ownership)
        },
    )
}

@Composable
private fun TopContent(ownership: VehicleSpecsVehicleOwnership?) {
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), contentAlignment = Alignment.TopStart) {
        // The click handler does nothing and isSelected stays false, so the box cannot be selected
        // here.
        RadioButtonBoxWithTextDescriptionAndPlate(
            onClick = { },
            title = ownership?.manufacturer + " " + (ownership?.model ?: ""),
            description = String.format(stringResource(id = com.cysaria.common.R.string.spr_expiry_date_add_value), ownership?.expiryDate.toString()),
            plateNumber = ownership?.plateInfo?.plateNumberDetails?.plateNumber.toString(),
            plateSource = ownership?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code.toString(),
            plateTextColor = pure_black_color,
            isSelected = false
        )
    }
}

@Preview
@Composable
private fun TopContent_Preview() {
    // Renders the header with sample values passed by position to the constructor, so the argument
    // order must match its parameters.
    TopContent(
        VehicleSpecsVehicleOwnership(
            "123434",
            "12/12/2022",
            "Toyota",
            "Camry",
            2020,
            "White",
        ),
    )
}
