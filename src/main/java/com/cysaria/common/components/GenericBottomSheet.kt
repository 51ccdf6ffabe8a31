/*
 * Shows mainContent under a modal bottom sheet and makes back press hide the sheet while it is
 * visible.
 */
package com.cysaria.common.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.launch

/**
 * The caller owns sheetState and opens the sheet; this function only closes it on back.
 */
@Composable
fun GenericBottomSheet(
    sheetState: ModalBottomSheetState,
    sheetShape: Shape,
    sheetContent: @Composable ColumnScope.() -> Unit,
    mainContent: @Composable () -> Unit
){

    // hide() suspends while animating, so it needs a scope tied to this composition.
    val scope = rememberCoroutineScope()
    // Back press closes the sheet while it is shown
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetShape = sheetShape,
        content = mainContent
    )
}
