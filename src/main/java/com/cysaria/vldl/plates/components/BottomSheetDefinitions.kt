/*
 * Shows a modal bottom sheet with a heading and a list of option strings, with visibility left to
 * the caller. The sheet reads visible and hands its dismiss callback straight to onVisibleChange,
 * while the list receives onClose, handleEvent and eventKey.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * Keeps no state of its own, so the sheet's shown state comes only from the visible argument.
 */
@Composable
fun ReusableBottomSheet(
    title: String,
    visible: Boolean,
    options: List<String>,
    eventKey: String,
    onClose: () -> Unit,
    onVisibleChange: (Boolean) -> Unit,
    handleEvent: (CommonEvent) -> Unit
) {
    ModalSheet(
        visible = visible,
        onDismissChanged = onVisibleChange,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        Text(
            text = title,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 15.dp,
                bottom = 17.dp,
            ),
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            color = RtaOneTheme.colors.pureBlackColor
        )
        // closeSheet wraps onClose in a lambda, and eventKey and handleEvent pass through
        // unchanged, so this composable adds no event handling of its own.
        LazyColumnItem(list = options, closeSheet = { onClose() }, event = handleEvent, onEventKey = eventKey)

    }
}
