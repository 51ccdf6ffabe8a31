/*
 * Renders a payment-status filter section: a shaded heading bar, then one checkbox row per status
 * option. Neither composable keeps any state. The caller passes in the list of selected values and
 * gets each toggle back through `onOptionSelected` as the option text and its new checked value.
 * The checkboxes show a change only after the caller recomposes with an updated list.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.transaction_history.R

/**
 * Emits the heading row and the option column as siblings. How they stack depends on the layout
 * that calls this function.
 */
@Composable
fun PaymentStatusRow(
    statusList : List<String>,
    selectedValues : List<String>,
    onOptionSelected: (String, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(color_E8E8F4),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Single line, no soft wrap and ellipsis overflow keep a long heading inside the fixed
        // 36dp bar instead of letting the bar grow.
        Text(
            text = stringResource(R.string.transaction_filter_by_status_heading),
            modifier = Modifier
                .padding(start = 16.dp),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

    }
    CustomSelectionView(options = statusList, selectedOption = selectedValues, onOptionSelected = onOptionSelected)
}


@Composable
fun CustomSelectionView(
    options: List<String>,
    selectedOption: List<String>?,
    onOptionSelected: (String, Boolean) -> Unit
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // Adds one row per option, in list order. An empty list shows no rows.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Checkbox(
                    checked = selectedOption?.contains(option) == true,
                    onCheckedChange = { checked -> onOptionSelected(option, checked) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(0xFF7477BC),
                        uncheckedColor = Color(0xFFD3D4D4),
                        checkmarkColor = Color.White
                    ),
                )
                Text(
                    text = option,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    lineHeight = 0.sp,
                    style = TextStyle(
                        color = Color(0xFF53565A),
                        fontSize = 12.sp
                    )
                )
            }
        }
    }

}
