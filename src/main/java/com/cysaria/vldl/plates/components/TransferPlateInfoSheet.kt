package com.cysaria.vldl.plates.components

import androidx.compose.runtime.Composable
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet

/**
 * The plate-transfer service's information sheet (its info icon on the transfer screens):
 * the service information page of InfoSheetType.TransferPlate, shown while isVisible.
 */
@Composable
fun TransferPlateInfoSheet(isVisible: Boolean, onDismiss: () -> Unit) {
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.TransferPlate,
        isSheetVisible = isVisible,
        onSheetDismissed = onDismiss
    )
}
