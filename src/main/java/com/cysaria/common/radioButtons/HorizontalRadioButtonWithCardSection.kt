package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import androidx.compose.material3.RadioButtonDefaults

/**
 * A titled card holding one row of radio buttons, one per item of radioButtonLabelList, labelled by
 * labelRenderer. The selected item is read from selected on every composition, so the caller's
 * state decides which button is on; tapping an item reports it through onRadioButtonSelect.
 * Items in disabledItems are drawn disabled and cannot be picked.
 */
@Composable
fun <T> HorizontalRadioButtonWithCardSection(
    heading: String,
    radioButtonLabelList: List<T>,
    onRadioButtonSelect: (T) -> Unit,
    selected: () -> T?,
    labelRenderer: @Composable (T) -> String,
    disabledItems: List<T> = emptyList(),
) {
    RtaCardWithTitle(title = heading) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val current = selected()
            radioButtonLabelList.forEach { item ->
                val isEnabled = item !in disabledItems
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .selectable(
                            selected = item == current,
                            enabled = isEnabled,
                            role = Role.RadioButton,
                            onClick = { onRadioButtonSelect(item) },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = item == current,
                        onClick = null,
                        enabled = isEnabled,
                        colors = RadioButtonDefaults.appDefaultColors(),
                    )
                    Text(text = labelRenderer(item), style = RtaOneTheme.typography.bodyRegular)
                }
            }
        }
    }
}
