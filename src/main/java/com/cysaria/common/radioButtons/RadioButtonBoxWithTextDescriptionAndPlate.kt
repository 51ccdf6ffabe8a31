/*
 * Draws one vehicle as a bordered, tappable row. The radio button is on the left, the title and
 * description fill the middle, and a fixed-size plate sits at the right end. The whole row and the
 * radio button report a tap through the same onClick, and the border turns blue while isSelected
 * is true.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.DubaiPlateTypeVL
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * A selectable box for one vehicle: the radio button (unless hidden), the vehicle's title and a
 * description line (its expiry, for example), and its plate (number and code) at the end.
 */
@Composable
fun RadioButtonBoxWithTextDescriptionAndPlate(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
    title: String,
    description: String,
    plateNumber: String,
    plateSource: String,
    plateTextColor: Color = pure_black_color,
    showRadioButton: Boolean = true,
) {
    val shape = RoundedCornerShape(6.dp)
    // The border is applied before the 12dp padding, so the padding falls inside it. Because
    // clickable covers the full row, a tap selects the vehicle even when the radio button is
    // hidden.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, if (isSelected) pure_blue_color else color_D3D4D4, shape)
            .clickable { onClick() }
            .semantics(properties = RadioButtonBoxWithTextDescriptionAndPlateSemantics)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With showRadioButton false the row starts directly with the text, but onClick still
        // fires from the row.
        if (showRadioButton) {
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(selectedColor = pure_blue_color),
            )
        }
        // weight(1f) gives the text column only the width left after the radio button and the 88dp
        // plate. A long title wraps instead of pushing the plate off the row, and the 8dp end
        // padding keeps it clear of the plate.
        Column(
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(text = title, style = RtaOneTheme.typography.bodyRegular)
            // An empty description is skipped, so spacedBy adds no 4dp gap under the title.
            if (description.isNotEmpty()) {
                Text(text = description, style = RtaOneTheme.typography.caption1RegularGray)
            }
        }
        // The plate is a fixed 28 by 88 dp. Its code and number use the same 12sp style, tinted
        // with plateTextColor.
        DubaiPlateTypeVL(
            code = plateSource,
            plateNumber = plateNumber,
            height = 28.dp,
            width = 88.dp,
            textStyleCode = RtaOneTheme.typography.bodyRegular.copy(color = plateTextColor, fontSize = 12.sp),
            textStylePlate = RtaOneTheme.typography.bodyRegular.copy(color = plateTextColor, fontSize = 12.sp)
        )
    }
}
