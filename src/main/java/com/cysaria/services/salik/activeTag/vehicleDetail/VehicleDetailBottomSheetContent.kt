/*
 * Picks the sheet body from the sheet type: the tag picture for the image sheet, or a titled list
 * for one vehicle field. The list comes from the view model by lookup type, and the pick is
 * written back through the same type.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.services.R

/**
 * The vehicle details' sheet body: the tag picture, or the list of one field's values; a picked
 * value is stored through the view model and closes the sheet.
 */
@Composable
internal fun BottomSheetContent(
    sheetType: VehicleDetailSheetType,
    viewModel: ActiveTagVehicleDetailVM,
    onDismiss: () -> Unit,
) {
    when (sheetType) {
        VehicleDetailSheetType.TollImageSheet -> DisplayTollImageSheetContent()
        is VehicleDetailSheetType.SelectionListSheet -> {
            val listType = sheetType.sheetType
            // The title is chosen by a when used as an expression, with no else branch, so a new
            // VehicleDetailStringListType entry will not compile until it is given a title here.
            val title = when (listType) {
                VehicleDetailStringListType.Category -> R.string.sta_vehicle_type
                VehicleDetailStringListType.Make -> R.string.sta_vehicle_make
                VehicleDetailStringListType.Model -> R.string.sta_vehicle_model
                VehicleDetailStringListType.Color -> R.string.sta_coluor
                VehicleDetailStringListType.Year -> R.string.sta_year
            }
            // Remembered by listType, so the lookup runs once per list type and not on every
            // recomposition; if the view model's list changes later for the same type, this sheet
            // keeps the first result.
            val items = remember(listType) { viewModel.getListByLookupType(listType) }
            // The pick is stored before onDismiss runs; closing the sheet without a pick only
            // calls onDismiss and leaves the stored detail as it was.
            GenericListBottomSheet(
                title = stringResource(title),
                listItems = items,
                onSelectedItem = { selected: String ->
                    viewModel.updateSelectedVehicleDetail(selected, listType)
                    onDismiss()
                },
                onSheetDismissed = onDismiss,
                itemLabel = { it },
            )
        }
    }
}
