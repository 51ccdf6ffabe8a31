/*
 * Shows a modal bottom sheet holding a Material3 date range picker, a heading and Cancel/Apply
 * buttons. NewDateRangeBottomSheet wraps CommonModalBottomSheet and hands its callbacks to
 * DateRangePickerScreen, which forwards them to DateRangePickerScreenContent. That content builds
 * the picker state, seeded from the extra and limited to the years 1920 through the current one.
 * The Apply button reports the selected start and end millis to the caller. The preview renders
 * the content alone with no selection and no-op callbacks.
 */
package com.cysaria.common.bottomsheet.dateRange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import java.util.Calendar

/**
 * A bottom sheet that displays a date range picker.
 *
 * @param visible Whether the bottom sheet picker is visible.
 * @param extra extra arguments for the date range picker screen.
 * @param onDismissRequest callback on date picker dismiss.
 * @param onClickApplyButton callback on apply button click.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewDateRangeBottomSheet(
    visible: Boolean,
    extra: DateRangePickerScreenExtra,
    onDismissRequest: () -> Unit,
    onClickApplyButton: (start: Long?, end: Long?) -> Unit
) {
    // The sheet opens fully expanded because the partially expanded state is skipped. Whether it
    // shows is taken from the caller's visible flag, and a dismiss gesture uses the same
    // onDismissRequest as the Cancel button.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        isSheetVisible = visible,
        onDismissRequest = onDismissRequest
    ) {
        DateRangePickerScreen(
            extra,
            onDismissRequest,
            onClickApplyButton
        )
    }
}

@Composable
private fun DateRangePickerScreen(
    extra: DateRangePickerScreenExtra,
    onDismissRequest: () -> Unit,
    onClickApplyButton: (start: Long?, end: Long?) -> Unit
) {
    // Each lambda only forwards to the caller's callback, so the dismiss action and the start/end
    // pair pass through unchanged.
    DateRangePickerScreenContent(
        extra,
        { onDismissRequest() },
        { start, end -> onClickApplyButton(start, end) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateRangePickerScreenContent(
    extra: DateRangePickerScreenExtra,
    onDismissRequest: () -> Unit,
    onClickApplyButton: (start: Long?, end: Long?) -> Unit
) {
    // Selectable years run from 1920 up to the current year.
    val yearStart = 1920
    // The end year is read from the device calendar each time this runs, so the range ends at the
    // device's current year: for a device year of N, yearRange is 1920..N.
    val yearEnd = Calendar.getInstance().get(Calendar.YEAR)
    val yearRange = yearStart..yearEnd
    // The remembered state keeps the selection across recompositions. The extra's start and end
    // millis only seed it when the state is first created. PastOrPresentSelectableDates is passed
    // as the filter for which dates may be picked.
    val dateRangePickerState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = extra.selectedStartDateMillis,
        initialSelectedEndDateMillis = extra.selectedEndDateMillis,
        selectableDates = PastOrPresentSelectableDates,
        yearRange = yearRange
    )
    // Padding comes before background in the chain, so white fills only the area inside the 16dp
    // inset and the margin stays unpainted.
    val modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .background(color = color_white)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // heading
        val titleStringId = R.string.date_selection_heading
        val title = stringResource(id = titleStringId)
        // Clipping before the background gives the grey title strip rounded top corners only. The
        // trailing horizontal padding insets the text, not the grey fill.
        SubHeadBoldTitleTextView(
            title = title,
            modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color = color_F6F6F6)
                .padding(horizontal = 16.dp)
        )
        // The height is fixed at 420dp, and the top padding comes after it in the chain, so it is
        // taken from those 420dp. The card body gets roughly 404dp below a 16dp gap.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 420.dp)
                .padding(top = 16.dp),
            shape = RoundedCornerShape(6.dp),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // The headline gets the same state object as the picker. The mode toggle lets the user
            // switch between the calendar and text input without leaving this state.
            DateRangePicker(
                state = dateRangePickerState,
                modifier = Modifier.fillMaxSize(),
                title = { DateRangePickerTitle() }, headline = { DateRangePickerHeadline(dateRangePickerState) },
                showModeToggle = true,
                colors = DatePickerDefaults.colors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black,
                    headlineContentColor = Color.Black,
                    weekdayContentColor = pure_black_color,
                    subheadContentColor = Color.Black,
                    yearContentColor = Color.Green,
                    currentYearContentColor = Color.Red,
                    selectedYearContainerColor = Color.Red,
                    disabledDayContentColor = Color.Gray,
                    selectedDayContainerColor = color_7477BC,
                    todayDateBorderColor = color_171C8F,
                    dayInSelectionRangeContentColor = Color.Black,
                    dayInSelectionRangeContainerColor = color_E8E8F4
                )
            )
        }

        // bottom
        val actionButtonText = extra.buttonTitle ?: stringResource(R.string.action_apply)

        // Apply is enabled only while both ends are non-null. Tapping a single day sets only the
        // start, so the button stays disabled until an end is chosen. The callback is therefore
        // reached from here with both values set, even though its parameters are nullable. Cancel
        // calls onDismissRequest directly and does not clear the selection.
        BottomActionsHorizontalLayout(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 8.dp),
            positiveButtonTitle = actionButtonText,
            negativeButtonTitle = stringResource(R.string.common_cancel),
            isPositiveButtonEnabled = (dateRangePickerState.selectedStartDateMillis != null && dateRangePickerState.selectedEndDateMillis != null),
            onClickBackButton = onDismissRequest,
            onClickNextButton = {
                onClickApplyButton(
                    dateRangePickerState.selectedStartDateMillis,
                    dateRangePickerState.selectedEndDateMillis
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Component_Preview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With both selections null, the preview shows an empty picker and a disabled Apply
        // button.
        val extra = DateRangePickerScreenExtra(
            buttonTitle = stringResource(R.string.action_apply),
            selectedStartDateMillis = null,
            selectedEndDateMillis = null
        )
        // The callbacks do nothing, so tapping either button in the preview has no effect.
        DateRangePickerScreenContent(
            extra,
            {},
            { _, _ -> }
        )
    }
}
