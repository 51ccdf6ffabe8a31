/*
 * Builds the bottom-sheet contents for choosing a theory test's language, date and time slot. Each
 * public picker wraps its content in CommonModalBottomSheet and passes the caller's visibility
 * flag and dismiss callback straight through, so the caller decides when a sheet shows and what a
 * selection does. The language and date pickers hand their items to GenericListBottomSheet with a
 * label lambda. The time picker lays out its slots itself, through TimeSlots and TimeSlotItem, in
 * a two-column grid. An empty, non-null date or time list shows a centered message in place of the
 * list.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.bottomsheet.custom.HeaderLabelBox
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse

/**
 * Opens fully expanded because skipPartiallyExpanded is true. The search bar is controlled: it
 * shows languageSearch and reports each edit through onValueChange. listItems is passed on
 * unchanged, so any filtering by the search text has to happen before the list reaches this
 * function. A null list is treated as empty.
 */
@Composable
fun LanguagePickerSheetContent(
    listItems: List<GetAppointmentLanguageResponse>? = emptyList(),
    onSelectedItem: (GetAppointmentLanguageResponse) -> Unit,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
    onValueChange: (String) -> Unit,
    languageSearch: String
) {
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeaderLabelBox(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                    text = stringResource(R.string.dta_select_language)
                )
                GenericSearchBar(
                    data = SearchBarData(
                        placeHolderText = stringResource(R.string.common_search),
                        placeHolderStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                        cornerRadius = 6,
                        trailingIconVisible = false,
                        textColor = RtaOneTheme.colors.grayColor10,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp
                        ),
                        value = languageSearch
                    ),
                    null,
                    onValueChange = onValueChange
                )
                // A language with a null description gets an empty label rather than failing.
                // Dismissing the list calls the same onDismissRequest as dismissing the sheet.
                GenericListBottomSheet(
                    listItems = listItems ?: emptyList(),
                    onSelectedItem = onSelectedItem,
                    onSheetDismissed = onDismissRequest,
                    itemLabel = {
                        it.description.orEmpty()
                    }
                )
            }
        })
}

/**
 * Leaves skipPartiallyExpanded at CommonModalBottomSheet's default, unlike the language picker.
 * Selection goes through the wrapper lambda below rather than straight to onSelectedItem.
 */
@Composable
fun TimePickerSheetContent(
    listItems: List<GetAvailableTimeSlotResponse> = emptyList(),
    onSelectedItem: (GetAvailableTimeSlotResponse) -> Unit,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            TimeSlots(listItems) {
                // Dismissal is requested before the selection is reported, so for one tap the
                // caller gets onDismissRequest first and then onSelectedItem with the chosen slot.
                // Swapping these two calls changes which caller state update runs first.
                onDismissRequest.invoke()
                onSelectedItem(it)
            }
        })
}

/**
 * Emits a header followed by either a message or a grid. These go directly into the sheet's
 * content lambda, with no wrapping layout of its own.
 */
@Composable
private fun TimeSlots(
    listItems: List<GetAvailableTimeSlotResponse> = emptyList(),
    onSelectTime: (GetAvailableTimeSlotResponse) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        HeaderLabelBox(text = stringResource(R.string.dta_available_time_slots))
    }
    // With no slots, a centered text replaces the grid, so the header is still shown above it.
    if (listItems.isEmpty()) {
        Text(
            text = stringResource(R.string.no_slot_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ),
        )
    } else {
        // Two fixed columns fill row by row. For example, five slots make three rows, and the last
        // row holds one slot in the left column. Rows and columns are both 16dp apart, inside 16dp
        // of outer padding.
        LazyVerticalGrid(columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(
                16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy((16.dp)),
            content = {
                items(listItems)
                {
                    // The label comes from formatTime(), but a tap reports the whole response
                    // object, not the formatted string.
                    TimeSlotItem(
                        time = it.formatTime()
                    ){
                        onSelectTime(it)
                    }
                }
            })
    }
}

@Composable
private fun TimeSlotItem(time: String, onSelectTime: () -> Unit) {
    // Each slot fills its cell's width at a fixed 48dp height, and the entire bordered box is the
    // click target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.Unspecified,
                borderColor = color_EDEEEE
            )
            .clickableWithRipple(onSelectTime),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = time,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp
            )
        )
    }
}

@Composable
fun DatePickerSheetContent(
    listItems: List<GetKnowledgeAvailableDaysResponse>? = emptyList(),
    onSelectedItem: (GetKnowledgeAvailableDaysResponse) -> Unit,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
) {
    // The message branch runs only when listItems is non-null and empty. A null list takes the
    // other branch, where it becomes an empty list and GenericListBottomSheet receives nothing to
    // show, with no message.
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            if (listItems?.isEmpty() == true) {
                // The empty state gets a fixed 300dp height whatever its content, and draws its
                // own header because no list component is shown here.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeaderLabelBox(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                        text = stringResource(R.string.dta_select_date)
                    )
                    Text(
                        text = stringResource(R.string.no_dates_available),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
            } else {
                // The title is passed to GenericListBottomSheet here instead of a separate
                // HeaderLabelBox, as the language picker uses. Dates are labelled with
                // formatDate() in a centered caption style.
                GenericListBottomSheet(
                    listItems = listItems ?: emptyList(),
                    onSelectedItem = onSelectedItem,
                    onSheetDismissed = onDismissRequest,
                    itemLabel = {
                        it.formatDate()
                    },
                    style = RtaOneTheme.typography.caption1Regular.copy(
                        textAlign = TextAlign.Center
                    ),
                    title = stringResource(R.string.dta_select_date)
                )
            }
        })
}

/**
 * Renders the time picker as visible with an empty list, so it shows the header and the no-slots
 * message. Both callbacks do nothing.
 */
@Composable
private fun PreviewTimePickerSheetContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        TimePickerSheetContent(
            emptyList(),
            {},
            {},
            true
        )
    }
}
