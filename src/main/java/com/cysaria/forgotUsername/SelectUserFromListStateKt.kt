/*
 * Builds the bottom-sheet proceed button as a top-level composable. It takes the colours, enabled
 * flag and event key as parameters instead of reading them from a state object. The JvmName
 * annotation fixes the name of the Java facade class.
 */
@file:JvmName("SelectUserFromListStateKt")

package com.cysaria.forgotUsername

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SelectUserFromListEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc

/**
 * On click, the event key is sent first and onDismiss runs after it. With the defaults, the key is
 * the name of OnClickProceedButtonEventFromBottomSheet, dismissal does nothing, and the button
 * stays disabled unless isProceedButtonEnable is passed as true.
 */
@Composable
fun toBottomSheetProceedButton(
    events: (CommonEvent) -> Unit,
    disabledBackgroundColor: Color = color_CACBCB,
    disabledContentColor: Color = color_gray_fonc,
    isProceedButtonEnable: Boolean = false,
    onEventKey: String = SelectUserFromListEvent.OnClickProceedButtonEventFromBottomSheet.name,
    onDismiss: () -> Unit = {}
) = ButtonData(
    buttonText = stringResource(id = R.string.common_proceed),
    btnFontSize = 13,
    roundedCorner = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = disabledBackgroundColor,
    disabledContentColor = disabledContentColor,
    topPadding = 16,
    bottomPadding = 16,
    enabled = isProceedButtonEnable,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    topPaddingModifier = 0,
    textStyle = RtaOneTheme.typography.bodyRegular,

    action = {
        events(CommonEvent.ComponentClickedEvent(onEventKey))
        onDismiss()
    },
)
