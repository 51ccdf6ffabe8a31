/*
 * Shows a modal bottom sheet listing vehicle management services, where picking an item first
 * calls onDismissRequest and then passes the item to onSelectedItem. The caller owns visibility
 * through isSheetVisible, and every dismissal goes back through onDismissRequest.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet

@Composable
fun RenewManageVehicleBottomSheet(
    listItems: List<VehicleManagementService>? = listOf(),
    onSelectedItem: (VehicleManagementService) -> Unit,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible
    ) {
        // A null listItems is shown as an empty list, and each item's label is an Int string
        // resource id resolved here at composition.
        GenericListBottomSheet(
            title = stringResource(R.string.manage_vehicles_title),
            listItems = listItems ?: emptyList(),
            onSelectedItem = {
                onDismissRequest()
                onSelectedItem(it)
            },
            onSheetDismissed = onDismissRequest,
            itemLabel = {
                stringResource(it.label)
            }
        )
    }
}

@Preview
@Composable
private fun PreviewRenewManageVehicleBottomSheet() {
    Box(modifier = Modifier.fillMaxSize()) {
        // The preview passes every enum value and keeps the sheet visible, so all labels render at
        // once.
        RenewManageVehicleBottomSheet(
            listItems = VehicleManagementService.values().toList(),
            onSelectedItem = {},
            onDismissRequest = {},
            isSheetVisible = true
        )
    }
}
