/*
 * Renders the filter panel as one stateless composable that reads everything from a
 * FilterOptionState and reports each user action through callbacks, without changing state itself.
 * The date section always shows, and choosing CustomRange adds a date range row that opens a
 * bottom sheet carrying a remembered DateRangePickerState. Further sections depend on
 * state.filterBundle.filterType. Trips adds a search-by radio row that switches between a tag
 * number field and plate details. Violations adds status checkboxes and plate details with the
 * country field hidden. Callers must supply onCheckedChangeVS and openLookUpSheet, while the other
 * callbacks default to no-ops.
 */
package com.cysaria.services.salik.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.PastOrPresentSelectableDates
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D1D2E9
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.RegexUtils
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.trips.RadioButtonOptionsRow
import java.util.Calendar

/**
 * The modifier applies only to the outer Column; every child builds its own Modifier, so caller
 * padding or sizing wraps the whole panel rather than each section.
 */
@Composable
fun FilterContent(
    onChangeRange: (TimeRangeSelection) -> Unit = {},
    state: FilterOptionState = FilterOptionState(),
    openSheet: (FilterOptionBottomSheet) -> Unit = {},
    onOptionSelected: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    onPlateNumberChange: (String) -> Unit = {},
    onTagNumberChange: (String) -> Unit = {},
    onCheckedChangeVS: (Boolean, ViolationFilterStatus) -> Unit,
    openLookUpSheet: (PlateLookUpTypes) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 1dp tinted Spacer acts as a top rule that separates the panel from whatever sits above
        // it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color_D1D2E9)
        )
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(color_E8E8F4),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(com.cysaria.common.R.string.date_selection_heading),
                modifier = Modifier.padding(start = 16.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp,
                    color = pure_black_color,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // DateFilterOptions reports choices through onChangeRange. The CustomRange branch below
        // appears only after the caller stores the new selection back into state.
        DateFilterOptions(onChangeRange, state.timeRangeSelection, openSheet)

        // The picker state is remembered only inside this branch, so switching away from
        // CustomRange drops it and switching back creates a new one.
        if (state.timeRangeSelection == TimeRangeSelection.CustomRange) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 16.dp),
                color = color_DDDDDE
            )
            // PastOrPresentSelectableDates and the year range together bound the picker: years run
            // from 1920 up to the device's current calendar year, read when the state is first
            // created.
            val dates = PastOrPresentSelectableDates
            val dateState = rememberDateRangePickerState(
                yearRange = IntRange(
                    1920,
                    Calendar.getInstance().get(Calendar.YEAR)
                ), selectableDates = dates
            )
            val dateFrom = state.dateFrom
            val dateTo = state.dateTo
            // Keys openSheet and dateState keep this lambda's identity stable across
            // recompositions. The sheet receives the same state instance this branch remembers.
            val onDateRangeClick = remember(openSheet, dateState) {
                {
                    openSheet(
                        FilterOptionBottomSheet.DateRangePickerBottomSheet(dateState)
                    )
                }
            }
            // The row shows dateFrom and dateTo from state, not the values held in dateState, so
            // it reflects only what the caller has stored.
            DateRangeComponent(dateFrom, dateTo, onDateRangeClick)
        }

        // This branch and the Violations branch test the same property, so at most one of them
        // renders for a given state.
        if (state.filterBundle.filterType == FilterType.Trips) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(color_E8E8F4),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(com.cysaria.services.R.string.st_search_by),
                    modifier = Modifier.padding(start = 16.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp,
                        color = pure_black_color,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // The labels follow SearchTripsBy declaration order and are built once, because
                // remember has no keys.
                val options = remember {
                    SearchTripsBy.values().map { context.getString(it.title) }
                }
                // Selection is matched by localized text: selectedOption is the title string of
                // state.searchTripsBy, which must equal one of the labels in options for a button
                // to show as selected.
                RadioButtonOptionsRow(
                    options = options,
                    selectedOption = stringResource(state.searchTripsBy.title),
                    onOptionSelected = onOptionSelected,
                    selectedColor = color_7477BC
                )
            }
            // The else branch renders nothing for any other SearchTripsBy value.
            when (state.searchTripsBy) {
                SearchTripsBy.Tag -> {
                    AnimatedVisibility(true) {
                        Column(
                            modifier = Modifier
                        ) {
                            Text(
                                text = stringResource(id = com.cysaria.services.R.string.st_tag_number),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 12.sp,
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                                )
                            )
                            // The same regex instance drives both the border colour and the error
                            // message below, so the two stay consistent.
                            val regex = remember {
                                RegexUtils.TAG_NUMBER_REGEX
                            }
                            RTAOneTextField(
                                modifier = Modifier.padding(
                                    top = 8.dp,
                                    start = 16.dp,
                                    end = 16.dp
                                ),

                                hint = stringResource(id = com.cysaria.services.R.string.st_filter_entrer_tag),
                                text = state.tagNumberTF,
                                // Outline shows whether the entered tag number is valid
                                borderColor = if (state.tagNumberTF.isEmpty()) {
                                    color_D3D4D4
                                } else {
                                    // Worked cases: an empty field gets the neutral grey border,
                                    // text the regex matches gets blue, and any other text gets
                                    // red.
                                    if (regex.matches(state.tagNumberTF)) {
                                        pure_blue_color
                                    } else {
                                        color_E71425
                                    }
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                onTextChange = onTagNumberChange
                            )

                            // This condition is exactly the red-border case, so empty input shows
                            // no error while any non-matching text does.
                            AnimatedVisibility(visible = state.tagNumberTF.isNotEmpty() && !regex.matches(state.tagNumberTF)) {
                                // FilterContentErrorTag is called with the enclosing ColumnScope,
                                // and its result is invoked with this AnimatedVisibilityScope.
                                FilterContentErrorTag(this@Column)(this)
                            }
                        }
                    }
                }

                SearchTripsBy.Plate -> {


                    AnimatedVisibility(true) {
                        // Keyed on openLookUpSheet so the lambda is rebuilt only when the caller
                        // passes a different callback.
                        val onPlateLookUp = remember(openLookUpSheet) {
                            { type: PlateLookUpTypes -> openLookUpSheet(type) }
                        }
                        // Rebuilt on every recomposition from state, with null descriptions turned
                        // into empty strings. Example: country code "AE" with category id 1 gives
                        // isSelectedUAE and isShowPlateCode both true, while category id 2 makes
                        // isShowPlateCode false.
                        val details = SourceDetails(
                            country = state.selectedCountryItem.description ?: "",
                            emirate = state.selectedEmirateItem.description ?: "",
                            category = state.selectedCategoryItem.description ?: "",
                            plateCode = state.selectedPlateCodeItem.description ?: "",
                            plateNumber = state.plateNumberTF,
                            isSelectedUAE = state.selectedCountryItem.code == "AE",
                            isShowPlateCode = state.selectedCategoryItem.id == 1

                        )
                        // The country field is shown for trip searches, unlike the Violations
                        // branch, which passes false.
                        VehiclePlateDetailSection(
                            onClickSheet = onPlateLookUp,
                            onValueChange = onPlateNumberChange,
                            details = details,
                            isShowCountryField = true
                        )

                    }

                }

                else -> {}
            }

        }
        if (state.filterBundle.filterType == FilterType.Violations) {

            // Status checkboxes come first in the Violations layout, and each toggle passes
            // straight to onCheckedChangeVS with its ViolationFilterStatus.
            ViolationStatusByComponent(
                status = state.selectedViolationStatus,
                onCheckedChangeVS = onCheckedChangeVS
            )
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(color_E8E8F4),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The heading joins two separate string resources with a single space.
                Text(
                    text = "${stringResource(com.cysaria.common.R.string.common_by)} ${
                        stringResource(
                            com.cysaria.services.R.string.fines_plate_number
                        )
                    }",
                    modifier = Modifier.padding(start = 16.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp,
                        color = pure_black_color,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Same keyed wrapper as in the Trips plate branch, so lookup sheet requests reach
            // openLookUpSheet unchanged.
            val onLookUp = remember(openLookUpSheet) {
                { type: PlateLookUpTypes ->
                    openLookUpSheet(type)
                }
            }
            // Built with the same field mapping as the Trips plate details, including the "AE"
            // country check and the category id 1 plate code rule.
            val details = SourceDetails(
                country = state.selectedCountryItem.description ?: "",
                emirate = state.selectedEmirateItem.description ?: "",
                category = state.selectedCategoryItem.description ?: "",
                plateCode = state.selectedPlateCodeItem.description ?: "",
                plateNumber = state.plateNumberTF,
                isSelectedUAE = state.selectedCountryItem.code == "AE",
                isShowPlateCode = state.selectedCategoryItem.id == 1

            )
            // isShowCountryField is false here, so the country lookup is not offered for
            // violations, while details still carries the stored country values.
            VehiclePlateDetailSection(
                onClickSheet = onLookUp,
                onValueChange = onPlateNumberChange,
                details = details,
                isShowCountryField = false
            )

        }

    }
}
