/*
 * Two Compose rows let the user pick vehicles for a permit. The first shows one plate with a radio
 * button, for the single main vehicle. The second shows one plate with a checkbox, for additional
 * vehicles. Each row compares the plate's id, turned into a string, with selection state held by
 * the caller. The result sets the border color, the control's state and the highlight flag passed
 * to PlateByType. Taps are only reported through onSelected or onCheckedChange, so a row changes
 * only when the caller passes back updated selection values.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PlateByType
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun PermitMainVehicleSelection(
    isSelected: Boolean = true,
    onSelected: () -> Unit = {},
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    plateInfo: GetSeasonalVehiclesResponse = GetSeasonalVehiclesResponse(),
    selectedMainVehicle: String = ""
) {
    // Compares as strings, so a plateId of 42 matches a selectedMainVehicle of "42".
    val areEqual = plateInfo.plateId.toString() == selectedMainVehicle

    // The whole row calls onSelected when tapped, with no ripple. Its border is pure blue only
    // when a main vehicle has been chosen and it is this plate; otherwise it is gray.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .noRippleClickable(onClick = onSelected)
            .fillMaxWidth(1f)
            .height(59.dp)
            .background(
                color = pure_white_color,
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                1.dp,
                if (selectedMainVehicle.isEmpty()) gray_color_50 else if (areEqual) pure_blue_color else gray_color_50,
                RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The radio button needs both a non-empty selection and a match, so no radio shows as
        // selected while selectedMainVehicle is empty. Clicking it calls the same onSelected as
        // the row.
        RadioButton(
            selected = selectedMainVehicle.isNotEmpty() && areEqual,
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 15.dp)
                .size(18.dp),
            onClick = { onSelected() },
            colors = RadioButtonDefaults.colors(
                selectedColor = selectedColor,
                unselectedColor = unSelectedColor
            )
        )

        // Needs plateInfo and its plateEmirateId to be non-null. The last argument tells
        // PlateByType whether this plate is the chosen one.
        PlateByType(
            plateInfo.plateInfo?.plateEmirateId!!.toInt(),
            plateInfo.plateInfo?.plateNumber.toString(),
            plateInfo.plateInfo?.plateCodeDesc.toString(),
            areEqual
        )

    }

}

@Composable
fun PermitAdditionalVehicleSelection(
    isSelected: Boolean = true,
    onSelected: () -> Unit = {},
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    plateInfo: GetSeasonalVehiclesResponse = GetSeasonalVehiclesResponse(),
    selectedAdditionalVehicleIds: List<String> = emptyList(),
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // Checks membership in the list, so with ids ["7", "12"] the plate with plateId 12 is checked.
    // Any number of rows can be checked at once.
    val areEqual = selectedAdditionalVehicleIds.contains(plateInfo.plateId.toString())

    // A tap on the row reports through onSelected, while the checkbox reports through
    // onCheckedChange. The caller may handle each one differently.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .noRippleClickable(onClick = onSelected)
            .fillMaxWidth(1f)
            .height(59.dp)
            .background(
                color = pure_white_color,
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                1.dp,
                if (areEqual
                ) pure_blue_color else gray_color_50,
                RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The checked state comes only from the list. A toggle passes the new Boolean to
        // onCheckedChange, and if that callback is null the tap changes nothing.
        Checkbox(
            checked = areEqual,
            onCheckedChange = { onCheckedChange?.invoke(it) },
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 15.dp)
                .size(18.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = color_7477BC,          // selected color
                uncheckedColor = color_D3D4D4,        // unchecked border color
                checkmarkColor = Color.White          // check icon color
            )
        )

        // Has the same non-null needs as the main row. The last argument is the list-membership
        // result.
        PlateByType(
            plateInfo.plateInfo?.plateEmirateId!!.toInt(),
            plateInfo.plateInfo?.plateNumber.toString(),
            plateInfo.plateInfo?.plateCodeDesc.toString(),
            areEqual
        )
    }
}
