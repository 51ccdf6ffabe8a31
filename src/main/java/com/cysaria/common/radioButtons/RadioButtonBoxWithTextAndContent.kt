package com.cysaria.common.radioButtons

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * One option of a radio group drawn as a bordered box: the radio button and the title, and under them the option's
 * own content (a form that the option opens). A tap on the radio row selects the option.
 */
@Composable
fun RadioButtonBoxWithTextAndContent(
    isSelected: Boolean,
    onClick: () -> Unit,
    optionTitle: String,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, if (isSelected) pure_blue_color else color_D3D4D4, RoundedCornerShape(6.dp))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = isSelected, onClick = onClick, colors = RadioButtonDefaults.colors(selectedColor = pure_blue_color))
            Text(text = optionTitle, style = RtaOneTheme.typography.bodyRegular)
        }
        content()
    }
}
