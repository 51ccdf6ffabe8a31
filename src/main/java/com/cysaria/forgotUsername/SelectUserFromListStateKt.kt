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
 * Same look as the screen's Proceed button, but the click event key is a parameter, defaulting to
 * the bottom-sheet proceed event name.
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
    textSize = 13,
    cornerRadius = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    selectedBackgroundColor = disabledBackgroundColor,
    selectedBorderImage = disabledContentColor,
    buttonId = 16,
    buttonPadding = 16,
    isButtonEnable = isProceedButtonEnable,
    buttonWidth = -1,
    buttonHeight = -1,
    buttonType = "custom",
    iconWidth = 16,
    iconHeight = 16,
    iconRes = 0,
    textStyle = RtaOneTheme.typography.bodyRegular,

    onButtonClick = {
        events(CommonEvent.ComponentClickedEvent(onEventKey))
        onDismiss()
    },
)
