/*
 * Picks what a filter bottom sheet displays from the concrete FilterOptionBottomSheet receiver and
 * routes each user action back to FilterOptionVM. The date-range sheet applies its chosen dates,
 * the trip-type sheet reports the picked type, and the selection sheet fills its list from the
 * view model. In each sheet, closing goes through the caller-supplied closeCurrentSheet, so the
 * caller decides how the sheet is hidden.
 */
package com.cysaria.services.salik.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.DateRangePickerSample
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

// Shows the bottom sheet content that matches the kind of sheet being shown.
@Composable
internal fun FilterOptionBottomSheet.BottomSheetContent(
    vm: FilterOptionVM,
    closeCurrentSheet: () -> Unit
) {
    // Sheet kinds without a branch here fall to else and show nothing.
    when (this) {
        is FilterOptionBottomSheet.DateRangePickerBottomSheet -> DateRangePickerSample(
            state = state,
            onClick = {
                closeCurrentSheet()
                if (state.selectedStartDateMillis != null && state.selectedEndDateMillis != null) {
                    // The sheet closes on apply either way, but the view model hears only a
                    // complete range; a start date without an end date is dropped.
                    vm.onSelectedCustomDate(state.selectedStartDateMillis, state.selectedEndDateMillis)
                }
            },
            onDismiss = {
                closeCurrentSheet()
            },
            buttonTitle = stringResource(id = R.string.apply_btn_title)
        )


        is FilterOptionBottomSheet.TypeOfTripsBottomSheet -> StringListBottomSheet(
            title = stringResource(id = com.cysaria.services.R.string.st_types_of),
            list = typeList,
            closeSheet = closeCurrentSheet,
            onSelectedItem = { vm.selectedTypeOfTrip(it, typeList) }
        )

        is FilterOptionBottomSheet.SelectionListSheet -> StringListBottomSheet(
            title = when (sheetType) {
                // This title when has no else branch, so it compiles only while it covers every
                // PlateLookUpTypes value; a new value needs its own title here.
                PlateLookUpTypes.Country -> stringResource(id = R.string.select_your_country_text)
                PlateLookUpTypes.Emirate -> stringResource(id = R.string.common_select_emirate)
                PlateLookUpTypes.Category -> stringResource(id = R.string.common_select_vehicle_category)
                PlateLookUpTypes.PlateCode -> stringResource(id = R.string.common_select_vehicle_plate)
            },
            list = vm.getSheetList(sheetType),
            closeSheet = closeCurrentSheet,
            onSelectedItem = { vm.onListSelectionClicked(it, sheetType) }
        )

        else -> Unit
    }
}
