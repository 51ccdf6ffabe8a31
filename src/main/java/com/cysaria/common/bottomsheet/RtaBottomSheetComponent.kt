/*
 * Wraps a screen in Material's ModalBottomSheetLayout with fixed top-rounded corners and a white
 * background. The caller owns sheetState, so showing and hiding the sheet is done by the caller
 * through that state. The layout itself holds no state.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.pure_white_color

/**
 * The screen's content (sheetContent) under a modal bottom sheet driven by sheetState; the sheet
 * shows bottomSheet and is at least sheetHeight tall.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RtaBottomSheetComponent(
    sheetState: ModalBottomSheetState,
    sheetHeight: Dp,
    bottomSheet: @Composable ColumnScope.() -> Unit,
    sheetContent: @Composable () -> Unit,
) {
    // The sheet content is wrapped in a full-width Column with a minimum height of sheetHeight, so
    // short content still opens at least that tall while longer content can grow. The screen
    // content is passed through unchanged.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.fillMaxWidth().heightIn(min = sheetHeight),
                content = bottomSheet
            )
        },
        content = sheetContent
    )
}
