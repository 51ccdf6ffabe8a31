/*
 * Shows a non-draggable modal bottom sheet that holds a web view of the kiosk locations URL. The
 * MutableState overload reads visibility from the state and writes false to it on dismiss, then
 * hands both to the Boolean overload.
 */
package com.cysaria.common.utils.vldl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cysaria.common.AppConstants
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet

@Composable
fun KiosksLocationsBottomSheet(
    isSheetVisibleState:MutableState<Boolean>
){
    // Reading value here subscribes this composable to the state, so a change recomposes it.
    KiosksLocationsBottomSheet(
        isVisible = isSheetVisibleState.value,
        onSheetDismissed = {isSheetVisibleState.value = false}
    )
}

@Composable
fun KiosksLocationsBottomSheet(
    isVisible:Boolean,
    onSheetDismissed:()->Unit
){
    AppModalBottomSheet(
        isDraggable = false,
        isSheetVisible = isVisible,
        onSheetDismissed = onSheetDismissed
    ) {
        BottomWebViewSheet(url = AppConstants.KIOSKS_LOCATION_URL)
    }
}
