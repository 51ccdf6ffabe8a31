/*
 * Shows a ModalSheet as a bottom sheet with rounded 16.dp top corners, no tonal elevation and
 * colors from the given palette, with an optional drag handle above a content column that pads
 * itself clear of the soft keyboard. Each close request from the sheet first hides the keyboard,
 * when a controller is present, and then calls the caller's onDismissRequest.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.ModalSheet

@Composable
fun CommonModalBottomSheetImeCompatible(
    isDragVisible: Boolean = true,
    colors: RtaBottomSheetColors = RtaBottomSheetDefaults.colors(),
    cancelable: Boolean = true,
    showBottomPadding: Boolean = true,
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The lambda is remembered per keyboard controller and dismiss callback, so ModalSheet
    // receives the same instance across recompositions until either changes. The Boolean argument
    // ModalSheet passes is ignored.
    val onCloseRequest = remember(keyboardController, onDismissRequest) {
        { _: Boolean ->
            keyboardController?.hide()
            onDismissRequest()
        }
    }

    ModalSheet(
        isSheetVisible = isSheetVisible,
        onCloseRequest = onCloseRequest,
        cancelable = cancelable,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        tonalElevation = 0.dp,
        containerColor = colors.containerColor
    ) {
        if (isDragVisible) {
            CommonBottomSheetDragHandle(color = colors.dragHandleColor)
        }
        // imePadding is applied before the bottom padding, so the 30.dp gap sits inside the
        // keyboard inset, between the content and the keyboard.
        Column(
            modifier = Modifier
                .imePadding()
                .padding(bottom = if (showBottomPadding) 30.dp else 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
