/*
 * Draws a header-optional list of checkbox rows for options of any type, one row per option.
 * Selection is not kept here: the caller passes `selectedOptions` and gets `(option, newChecked)`
 * back through `onOptionSelected`, then has to recompose with an updated list for the tick to
 * change. `SectionHeaderText` draws the optional shaded header above the rows.
 */
package com.cysaria.common.components.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.blue_color_10

/**
 * A row shows ticked when `selectedOptions` contains the option by equality, so `T`'s `equals`
 * decides it. A null or empty selection leaves every row unticked, and equal options listed twice
 * tick and untick together.
 */
@Composable
fun <T> CommonSectionCheckBoxListComponent(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    options: List<T>,
    selectedOptions: List<T>?,
    onOptionSelected: (T, Boolean) -> Unit,
    labelProvider: @Composable (T) -> String,
    headerRes: Int? = null
) {
    Column(
        modifier = modifier
    ) {
        // The header sits outside the padded column, so its background spans the full width and
        // ignores `values`.
        headerRes?.let {
            SectionHeaderText(it)
        }
        // `values` pads only the rows, and rows are spaced 16dp apart.
        Column(
            modifier = Modifier.padding(values),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            options.forEach { option ->
                val isSelected = selectedOptions?.contains(option) == true
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .noRippleClickable {
                            // A tap anywhere on the row reports the opposite of the current state.
                            // For example, tapping a ticked "Option 1" sends ("Option 1", false).
                            onOptionSelected(option, !isSelected)
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The box's own toggle sends the new value Compose gives it, through the same
                    // callback as the row.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = {
                            onOptionSelected(option, it)
                        },
                        modifier = Modifier.size(24.dp),
                        colors = CheckboxDefaults.appDefaultColors(),
                    )
                    // `labelProvider` is composable, so a label can come from `stringResource`.
                    Text(
                        text = labelProvider(option),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }

            }
        }
    }
}

/**
 * `headerRes` must be a string resource id; it is shown in a full-width strip on `blue_color_10`.
 */
@Composable
fun SectionHeaderText(headerRes: Int) {
    Text(
        text = stringResource(headerRes),
        modifier = Modifier.fillMaxWidth().background(blue_color_10)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = RtaOneTheme.typography.body2SemiBold.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = true,
            )
        )
    )
}

/**
 * Two identical lists with "Option 1" and "Option 2" ticked; the callbacks do nothing, so taps
 * change nothing.
 */
@Composable
@Preview
private fun Component_Preview() {
    Column {
        CommonSectionCheckBoxListComponent(
            modifier = Modifier.padding(0.dp),
            options = listOf("Option 1", "Option 2", "Option 3"),
            selectedOptions = listOf("Option 1", "Option 2",),
            onOptionSelected = { _, _ -> },
            labelProvider = { it },
            headerRes = R.string.common_title
        )
        CommonSectionCheckBoxListComponent(
            modifier = Modifier.padding(0.dp),
            options = listOf("Option 1", "Option 2", "Option 3"),
            selectedOptions = listOf("Option 1", "Option 2",),
            onOptionSelected = { _, _ -> },
            labelProvider = { it },
            headerRes = R.string.common_title
        )
    }

}
