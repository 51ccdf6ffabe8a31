/*
 * Renders a horizontal strip of four bordered buttons for choosing a time range: three fixed
 * presets and one custom range. The composable keeps no selection of its own. It highlights the
 * button that matches the timeRangeSelection passed in and reports taps through onOptionSelected,
 * so the caller must pass the new value back for the highlight to move. The custom button also
 * asks the caller, through openSheet, to show a date range picker sheet built around a picker
 * state that this composable remembers.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.PastOrPresentSelectableDates
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R
import java.util.Calendar

// Date filter block of the filter option screen: a row of text buttons for the date ranges,
// with the custom range opening a date picker sheet.
@Composable
internal fun DateFilterOptions(
    onOptionSelected: (TimeRangeSelection) -> Unit = {},
    timeRangeSelection: TimeRangeSelection = TimeRangeSelection.Hour24,
    openSheet: (FilterOptionBottomSheet) -> Unit = {},
) {
    // This selectable-dates rule is given to the picker state, so the sheet opened later uses the
    // same limits on which days can be picked.
    val selectableDates = PastOrPresentSelectableDates
    // The state is remembered across recompositions, so a range picked in the sheet is still there
    // if the custom button is tapped again while this block stays in composition. Nothing is
    // preselected and no month is forced. The year range runs from 1920 to the current year on the
    // device calendar, read when the state is first created.
    val dateRangePickerState = rememberDateRangePickerState(
        initialDisplayedMonthMillis = null,
        initialSelectedStartDateMillis = null,
        initialSelectedEndDateMillis = null,
        yearRange = 1920..Calendar.getInstance().get(Calendar.YEAR),
        selectableDates = selectableDates,
    )

    // Padding before and after fillMaxWidth gives 16dp above and below and a 12dp inset on each
    // side. The children's weights add to 3.1, so on a 360dp row (336dp after insets) each preset
    // gets about 75.9dp and the custom button about 108.4dp.
    Row(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Preset for the last 24 hours. Tapping it only reports the choice; no sheet is opened.
        TextButton(
            onClick = {
                onOptionSelected(TimeRangeSelection.Hour24)
            },
            modifier = Modifier
                .weight(0.7f)
                .heightIn(max = 38.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (timeRangeSelection == TimeRangeSelection.Hour24) {
                    // The selected state is shown by a 10% tint of the accent color behind the
                    // label, while the border looks the same in every state.
                    color_171C8F.copy(alpha = 0.1f)
                } else {
                    // Unselected presets keep a white fill.
                    pure_white_color
                },
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
            border = BorderStroke(
                1.dp,
                color_171C8F.copy(alpha = 0.5f),
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // PlatformTextStyle(false) turns off includeFontPadding, so the 12sp label fits
                // under the 38dp height cap without extra font padding above and below.
                Text(
                    text = stringResource(R.string.st_filter_day),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (timeRangeSelection == TimeRangeSelection.Hour24) {
                            color_171C8F
                        } else {
                            color_171C8F.copy(
                                alpha = 1f,
                            )
                        },
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(false),
                    ),
                )
            }
        }

        // Seven-day preset. The 6dp start padding is part of the modifier passed to the button, so
        // it lies outside the drawn border and forms the gap to the previous button, while still
        // taking part of this button's weighted width.
        TextButton(
            onClick = {
                onOptionSelected(TimeRangeSelection.Day7)
            },
            modifier = Modifier
                .weight(0.7f)
                .heightIn(max = 38.dp)
                .padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (timeRangeSelection == TimeRangeSelection.Day7) {
                    // Same highlight rule as the other presets, keyed on Day7.
                    color_171C8F.copy(alpha = 0.1f)
                } else {
                    pure_white_color
                },
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
            border = BorderStroke(
                1.dp,
                color_171C8F.copy(alpha = 0.5f),
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Label for the weekly preset, styled like the other preset labels.
                Text(
                    text = stringResource(R.string.st_filter_last_week),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (timeRangeSelection == TimeRangeSelection.Day7) {
                            color_171C8F
                        } else {
                            color_171C8F.copy(
                                alpha = 1f,
                            )
                        },
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(false),
                    ),
                )
            }
        }

        // Thirty-day preset, laid out exactly like the seven-day one.
        TextButton(
            onClick = {
                onOptionSelected(TimeRangeSelection.Days30)
            },
            modifier = Modifier
                .weight(0.7f)
                .heightIn(max = 38.dp)
                .padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (timeRangeSelection == TimeRangeSelection.Days30) {
                    // Tinted only when the caller passes Days30.
                    color_171C8F.copy(alpha = 0.1f)
                } else {
                    // Since the selection is a single value, at most one preset shows the tint at
                    // a time; all three stay white while CustomRange is selected.
                    pure_white_color
                },
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
            border = BorderStroke(
                1.dp,
                color_171C8F.copy(alpha = 0.5f),
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.st_filter_last_month),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (timeRangeSelection == TimeRangeSelection.Days30) {
                            color_171C8F
                        } else {
                            color_171C8F.copy(
                                alpha = 1f,
                            )
                        },
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(false),
                    ),
                )
            }
        }

        // Custom range button
        TextButton(
            onClick = {
                onOptionSelected(TimeRangeSelection.CustomRange)
                openSheet(
                    FilterOptionBottomSheet.DateRangePickerBottomSheet(dateRangePickerState),
                )
            },
            modifier = Modifier
                .weight(1f)
                .height(38.dp)
                .padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = pure_white_color,
                disabledContainerColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
            border = BorderStroke(
                1.dp,
                color_171C8F.copy(alpha = 0.5f),
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // Before this content, the click handler reports CustomRange first and then passes the
            // remembered picker state object to the sheet request. The button's container stays
            // white and its content padding is zero, so this Row fills the whole button and
            // carries the selection tint itself. That lets the icon strip on the right reach the
            // button's edges. The text and icon children split the width 0.7 to 0.3: a 108dp
            // button minus its 6dp start gap gives about 71dp of label and 31dp of icon strip.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (timeRangeSelection == TimeRangeSelection.CustomRange) {
                            // The 10% tint matches the selected look of the preset buttons.
                            color_171C8F.copy(alpha = 0.1f)
                        } else {
                            // Stays white whenever one of the presets is selected.
                            pure_white_color
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Left side - text
                Text(
                    text = stringResource(id = CommonR.string.transaction_filter_last_custom_btn),
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_171C8F,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(false),
                    ),
                )

                // Right side - calendar icon on a tinted background
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                        .fillMaxSize()
                        .background(
                            if (timeRangeSelection == TimeRangeSelection.CustomRange) {
                                color_171C8F.copy(alpha = 0.5f)
                            } else {
                                color_171C8F.copy(alpha = 0.5f)
                            },
                        ),
                ) {
                    // The icon is decorative: a null contentDescription keeps it out of
                    // accessibility services. The white tint stands out on the half-alpha accent
                    // strip behind it, and ContentScale.Fit keeps the drawable's aspect ratio
                    // inside the centered box.
                    Image(
                        painter = painterResource(CommonR.drawable.calendar_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 0.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
            }
        }
    }
}
