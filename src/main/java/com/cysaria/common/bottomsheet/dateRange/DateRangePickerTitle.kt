package com.cysaria.common.bottomsheet.dateRange

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding of Material's own date range picker title and headline. */
private val DateRangePickerTextPadding = PaddingValues(start = 64.dp, end = 12.dp)

/** Title of the range picker in NewDateRangeBottomSheet: Material's title for the calendar mode. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerTitle() {
    DateRangePickerDefaults.DateRangePickerTitle(
        displayMode = DisplayMode.Picker,
        modifier = Modifier.padding(DateRangePickerTextPadding)
    )
}

/** Headline of the range picker: the chosen start and end dates of [state], in its display mode. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerHeadline(state: DateRangePickerState) {
    val dateFormatter = remember { DatePickerDefaults.dateFormatter() }
    DateRangePickerDefaults.DateRangePickerHeadline(
        selectedStartDateMillis = state.selectedStartDateMillis,
        selectedEndDateMillis = state.selectedEndDateMillis,
        displayMode = state.displayMode,
        dateFormatter = dateFormatter,
        modifier = Modifier.padding(DateRangePickerTextPadding).padding(bottom = 12.dp)
    )
}
