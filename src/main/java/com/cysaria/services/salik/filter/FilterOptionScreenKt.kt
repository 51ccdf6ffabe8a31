/*
 * Draws a checkbox with a text label in one row, plus a design-time preview. The checkbox keeps no
 * state of its own, so the caller holds the checked value and must pass the new value back in.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.purple_checkbox_color

/**
 * With every default the box is unchecked, its callback does nothing and the label is empty.
 */
@Composable
internal fun CheckBox(
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    title: String = "",
    modifier: Modifier = Modifier,
)
{
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only the box reports taps through onCheckedChange; the label beside it is not clickable.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = purple_checkbox_color,
                uncheckedColor = purple_checkbox_color,
                checkmarkColor = Color.White
            )
        )
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = title,
            style = RtaOneTheme.typography.bodyRegular,
            fontSize = 11.sp,
            lineHeight = 13.75.sp
        )
    }
}

/**
 * The preview calls ViolationStatusByComponent with no arguments, not the CheckBox above.
 */
@Preview
@Composable
private fun PreviewViolationStatusByComponent() {
    ViolationStatusByComponent()
}
