/*
 * Shows a labelled, read-only date-range field and turns taps on it into the caller's onClick
 * callback. The shown text comes only from the two date strings, so the caller must pass new
 * values back in for the field to change. A remembered interaction source is shared by the
 * TextField, which emits press events into it, and a LaunchedEffect that collects those events.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.TextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.services.R

// Date range title above a read-only field showing "from - to"; a press on the field calls onClick.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DateRangeComponent(
    dateFrom: String = "",
    dateTo: String = "",
    onClick: () -> Unit,
) {
    // Text appears only when both ends are non-blank. For example, "01/03" and "05/03" give "01/03
    // - 05/03", while "01/03" with "" gives "", so the placeholder shows.
    val date = if (dateFrom.isNotBlank() && dateTo.isNotBlank()) "$dateFrom - $dateTo" else ""
    // remember keeps one source across recompositions, so the LaunchedEffect keyed on it keeps a
    // single collector instead of restarting.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .padding(
                horizontal = 16.dp,
                vertical = 15.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(0.7f)
                .height(IntrinsicSize.Min)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.date_range_title),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 11.sp,
                )
            )
            // This shape is used for the field's background, while the border below draws its own
            // 6.dp rounded shape.
            val shape = RoundedCornerShape(percent = 10)
            // The no-op onValueChange together with readOnly means typing never alters the value.
            // The border colour checks dateFrom alone: an empty dateFrom gives color_CBCCCD, and
            // any other dateFrom gives color_A2A4D2, even when dateTo is empty and no text shows.
            TextField(
                value = date,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(
                        1.dp,
                        if (dateFrom.isEmpty()) color_CBCCCD else color_A2A4D2,
                        shape = RoundedCornerShape(6.dp)
                    ),
                readOnly = true,
                interactionSource = interactionSource,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = false) },
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = gray_color_100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                singleLine = true,
                placeholder = { Text(stringResource(id = R.string.hint_date_range)) },
                shape = shape
            )
            // The collector starts when this enters composition and is cancelled when it leaves.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    // Only a completed press counts: a Press followed by Cancel, such as dragging
                    // off the field, does not call onClick.
                    if (it is PressInteraction.Release) {
                        onClick.invoke()
                    }
                }
            }
        }
    }
}
