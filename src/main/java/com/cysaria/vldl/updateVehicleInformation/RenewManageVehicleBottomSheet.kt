/*
 * Shows the manage-vehicles options in a modal bottom sheet and reports the chosen option;
 * openBottomSheet drives visibility, and closing goes through onDismissRequest.
 */
package com.cysaria.vldl.updateVehicleInformation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet

@Composable
fun RenewManageVehicleBottomSheet(
    list: List<VehicleManagementService>? = emptyList(),
    onSelectedItem: (VehicleManagementService) -> Unit,
    onDismissRequest: () -> Unit,
    openBottomSheet: Boolean
) {

    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = openBottomSheet) {
        // A null list is shown as an empty list; on a tap the sheet asks to be dismissed first,
        // and then the chosen item is passed to onSelectedItem.
        GenericListBottomSheet(
            title = stringResource(id = R.string.manage_vehicles_title),
            listItems = list ?: emptyList(),
            onSelectedItem = { item->
                onDismissRequest()
                onSelectedItem(item)
            },
            onSheetDismissed = onDismissRequest,
            itemLabel = { item -> stringResource(id = item.label) }
        )
    }
}

/**
 * Renders the sheet open with every VehicleManagementService value and no-op callbacks.
 */
@Composable
private fun PreviewRenewManageVehicleBottomSheet() {
    RenewManageVehicleBottomSheet(
        list = VehicleManagementService.values().asList(),
        onSelectedItem = {},
        onDismissRequest = {},
        openBottomSheet = true
    )
}
