/*
 * Builds button configurations and small button layouts for the shared component library. Each
 * factory function reads theme colours and typography plus its enabled or selected flags, settles
 * every colour up front and returns a plain ButtonData value, which callers pass to
 * RtaOneTextButton for drawing. ActionButtonsRow and OutlinedEqualWeightActionButtons put two such
 * buttons side by side in equal-weight halves. ToggleButtonsInRow lays out a scrolling row of
 * toggle items, and IconButtonWithBackground draws an icon on a filled rounded square. The
 * factories are @Composable, so they must be called inside a composition. The two private previews
 * stack the variants so they can be compared visually.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.ToggleButtonData
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_4549A5
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_DCDDDD
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.color_A7A9A9

/**
 * Stacks each ButtonData factory inside RtaOneTextButton on a white column, then the secondary
 * buttons and both two-button rows, with empty click handlers throughout. Most variants are shown
 * disabled, so this column mainly displays the disabled colour branches of each factory.
 */
@Composable
private fun ButtonsPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pure_white_color)
            .padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        RtaOneTextButton(
            MediumOutlineButton(
                onClick = { },
                enabled = true,
                text = stringResource(id = R.string.spr_check_in_btn)
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        RtaOneTextButton(
            TinyOutlinedButton(
                onClick = { },
                enabled = true,
                text = stringResource(id = R.string.spr_check_in_btn)
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // From here the variants sit in a Box with 12dp horizontal padding and top-start
        // alignment, so any width they take is measured inside that inset rather than against the
        // full column.
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = { },
                    enabled = true,
                    text = stringResource(id = R.string.spr_check_in_btn)
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                PrimaryButton(
                    onClick = { },
                    enabled = false,
                    text = stringResource(id = R.string.spr_check_in_btn)
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                PrimaryButtonLightBlue(
                    onClick = { },
                    enabled = false,
                    text = stringResource(id = R.string.spr_check_in_btn)
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                MediumPrimaryButton(
                    onClick = { },
                    enabled = false,
                    text = stringResource(id = R.string.spr_check_in_btn)
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                TinyPrimaryButton(
                    onClick = { },
                    enabled = false,
                    text = stringResource(id = R.string.spr_check_in_btn)
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Shown disabled with a literal label, so it takes the color_DCDDDD background and
        // color_gray text branch of tinySecondaryButton.
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
            RtaOneTextButton(
                tinySecondaryButton(
                    onClick = { },
                    enabled = false,
                    text = "show result"
                )
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // With isSelected false and enabled true, this takes the unselected branch: pureWhiteColor
        // background, pureBlueColor text and a 1-wide pureBlueColor border.
        RtaOneTextButton(
            MediumSelectDeSelectButton(
                onClick = { },
                enabled = true,
                text = stringResource(id = R.string.spr_check_in_btn),
                isSelected = false
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The three RtaOneSecondaryButton calls differ only in isLargeButton and isEnabled, giving
        // large, default and disabled forms one after another.
        RtaOneSecondaryButton(text = "Declare Black Points", onClick = { }, isLargeButton = true)
        Spacer(modifier = Modifier.height(12.dp))
        RtaOneSecondaryButton(
            text = "Declare Black Points",
            onClick = { }
        )
        Spacer(modifier = Modifier.height(12.dp))
        RtaOneSecondaryButton(text = "Declare Black Points", onClick = { }, isEnabled = false)
        Spacer(modifier = Modifier.height(30.dp))
        // The labels passed here are the same resources ActionButtonsRow already uses as its
        // defaults.
        ActionButtonsRow(
            onCancel = {},
            cancelActionLabel = stringResource(id = R.string.common_cancel),
            actionDoneLabel = stringResource(id = R.string.common_done_button),
            onActionDone = {}
        )
        Spacer(modifier = Modifier.height(10.dp))
        OutlinedEqualWeightActionButtons()
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Shows the bottom-action layouts from the buttons package, most of them under a Text naming the
 * composable, followed by the toggle row preview. The Continue/Back and Proceed/Back variants are
 * given only flags and handlers, no titles.
 */
@Composable
private fun Buttons2_Preview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "BottomActionsHorizontalLayout")
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = true,
            positiveButtonTitle = "Next",
            negativeButtonTitle = "Back",
            onClickNextButton = {},
            onClickBackButton = {}
        )
        BottomActionsHorizontalWithContinueAndBack(isPositiveButtonEnabled = true, onClickNextButton = {}, onClickBackButton = {})
        BottomActionsHorizontalWithProceedAndBack(isPositiveButtonEnabled = true, onClickNextButton = {}, onClickBackButton = {})
        Text(text = "BottomActionsColumnLayout")
        BottomActionsColumnLayout(
            isPositiveButtonEnabled = true,
            positiveButtonTitle = "Positive",
            negativeButtonTitle = "Negative",
            onClickPositiveButton = {},
            onClickNegativeButton = {}
        )
        Text(text = "RtaPrimaryButtonLayout")
        RtaPrimaryButtonLayout(onClicked = {}, text = "Continue")
        Text(text = "Toggle Buttons in Scrollable Row")
        Spacer(modifier = Modifier.height(10.dp))
        ToggleButtonsInRowPreview()
    }
}

/**
 * The background stays pureWhiteColor in both states. Disabling switches both the text and the
 * border to color_A7A9A9. contentColor already branches on enabled and disabledContentColor is the
 * same grey, so a disabled button gets grey text from either field. Size values are customWidth 0,
 * height 36, viewSize "wrap" and 16 padding on every side.
 */
@Composable
fun MediumOutlineButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.semiBoldHeading.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 0,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = if (enabled) RtaOneTheme.colors.pureBlueColor else color_A7A9A9,
        disabledContentColor = color_A7A9A9,
        disabledBackgroundColor = RtaOneTheme.colors.pureWhiteColor,
        borderStrokeColor = if (enabled) RtaOneTheme.colors.pureBlueColor else color_A7A9A9,
        action = { onClick() },
        customHeight = 36,
        viewSize = "wrap",
        roundedCorner = 6,
        borderStroke = 1,
        startPadding = 16,
        endPadding = 16,
        topPadding = 16,
        bottomPadding = 16,
        enabled = enabled
    )
}

/**
 * Uses the same colour rules as MediumOutlineButton but with a fixed customWidth of 73 and height
 * 28. It passes no padding values, so ButtonData's own defaults apply to them.
 */
@Composable
fun TinyOutlinedButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.semiBoldHeading.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 73,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = if (enabled) RtaOneTheme.colors.pureBlueColor else color_A7A9A9,
        disabledContentColor = color_A7A9A9,
        disabledBackgroundColor = RtaOneTheme.colors.pureWhiteColor,
        borderStrokeColor = if (enabled) RtaOneTheme.colors.pureBlueColor else color_A7A9A9,
        action = { onClick() },
        customHeight = 28,
        viewSize = "wrap",
        roundedCorner = 6,
        borderStroke = 1,
        enabled = enabled
    )
}

/**
 * No backgroundColor is passed, so the fill comes from ButtonData's default. The size values are
 * customWidth -1, viewSize "custom" and height 48, with bodyRegular text at 14.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 14,
        customWidth = -1,
        contentColor = if (enabled) RtaOneTheme.colors.pureWhiteColor else pure_white_color,
        disabledContentColor = pure_white_color,
        action = { onClick() },
        customHeight = 48,
        viewSize = "custom",
        roundedCorner = 6,
        enabled = enabled
    )
}

/**
 * Takes the same size and typography as PrimaryButton but a blue_color_10 background. The text is
 * pure_blue_color when enabled and pure_white_color when disabled, and the background is the same
 * in both states.
 */
@Composable
fun PrimaryButtonLightBlue(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 14,
        customWidth = -1,
        contentColor = if (enabled) pure_blue_color else pure_white_color,
        disabledContentColor = pure_white_color,
        backgroundColor = blue_color_10,
        action = { onClick() },
        customHeight = 48,
        viewSize = "custom",
        roundedCorner = 6,
        enabled = enabled
    )
}

/**
 * A 36-high primary button with 16 padding on each side and semiBoldHeading at 12. Like
 * PrimaryButton, it leaves the background to ButtonData's default.
 */
@Composable
fun MediumPrimaryButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.semiBoldHeading.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 0,
        contentColor = if (enabled) RtaOneTheme.colors.pureWhiteColor else pure_white_color,
        disabledContentColor = pure_white_color,
        action = { onClick() },
        customHeight = 36,
        viewSize = "custom",
        roundedCorner = 6,
        startPadding = 16,
        endPadding = 16,
        topPadding = 16,
        bottomPadding = 16,
        enabled = enabled
    )
}

/**
 * The tiny primary size: height 28, with padding halved to 8 on each side compared with
 * MediumPrimaryButton.
 */
@Composable
fun TinyPrimaryButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.semiBoldHeading.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 0,
        contentColor = if (enabled) RtaOneTheme.colors.pureWhiteColor else pure_white_color,
        disabledContentColor = pure_white_color,
        action = { onClick() },
        customHeight = 28,
        viewSize = "custom",
        roundedCorner = 6,
        startPadding = 8,
        endPadding = 8,
        topPadding = 8,
        bottomPadding = 8,
        enabled = enabled
    )
}

/**
 * Unlike the primary and outline factories, this one also swaps the background on enabled. Enabled
 * gives blue_color_10 with pureBlueColor text, and disabled gives color_DCDDDD with color_gray
 * text. No disabledBackgroundColor is passed, so that field keeps ButtonData's default.
 */
@Composable
fun tinySecondaryButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 0,
        backgroundColor = if (enabled) blue_color_10 else color_DCDDDD,
        contentColor = if (enabled) RtaOneTheme.colors.pureBlueColor else color_gray,
        disabledContentColor = color_gray,
        action = { onClick() },
        customHeight = 28,
        viewSize = "custom",
        roundedCorner = 6,
        startPadding = 8,
        endPadding = 8,
        topPadding = 8,
        bottomPadding = 8,
        enabled = enabled
    )
}

/**
 * An outline button whose content colour, border colour, background and height (default 48) can be
 * overridden. disabledBackgroundColor is set to the same background, so disabling never changes
 * the fill. The text and border fall back to color_A7A9A9 whatever colours the caller chose. For
 * example, the red confirm button in OutlinedEqualWeightActionButtons turns grey when
 * isEnableConfirm is false.
 */
@Composable
fun PrimaryOutlineButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = "",
    contentColor: Color = RtaOneTheme.colors.pureBlueColor,
    borderColor: Color = RtaOneTheme.colors.pureBlueColor,
    backgroundColor: Color = RtaOneTheme.colors.pureWhiteColor,
    height: Int = 48
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 14,
        customWidth = -1,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = backgroundColor,
        contentColor = if (enabled) contentColor else color_A7A9A9,
        disabledContentColor = color_A7A9A9,
        borderStrokeColor = if (enabled) borderColor else color_A7A9A9,
        action = { onClick() },
        customHeight = height,
        viewSize = "custom",
        roundedCorner = 6,
        borderStroke = 1,
        enabled = enabled
    )
}


/**
 * Selection is checked before enabled for text and border. isSelected true gives the selected
 * background, selectedTextColor text, and a border of the background colour with stroke 0, even
 * when disabled. isSelected false and enabled true gives the unselected background with
 * unSelectedTextColor text and a 1-wide unSelectedBorderColor border. isSelected false and enabled
 * false keeps the unselected background but uses color_A7A9A9 for both text and border. A null
 * style falls back to semiBoldHeading without font padding.
 */
@Composable
fun MediumSelectDeSelectButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = "",
    isSelected: Boolean,
    selectedTextColor: Color = pure_white_color,
    unSelectedTextColor: Color = RtaOneTheme.colors.pureBlueColor,
    unSelectedBorderColor: Color = RtaOneTheme.colors.pureBlueColor,
    selectedBackgroundColor: Color = RtaOneTheme.colors.pureBlueColor,
    unSelectedBackgroundColor: Color = RtaOneTheme.colors.pureWhiteColor,
    style: TextStyle? = null
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = style ?: RtaOneTheme.typography.semiBoldHeading.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        btnFontSize = 12,
        customWidth = 0,
        backgroundColor = if (isSelected) selectedBackgroundColor else unSelectedBackgroundColor,
        contentColor = if (isSelected) selectedTextColor else if (enabled) unSelectedTextColor else color_A7A9A9,
        disabledContentColor = if (isSelected) selectedTextColor else color_A7A9A9,
        disabledBackgroundColor = RtaOneTheme.colors.pureWhiteColor,
        borderStrokeColor = if (isSelected) selectedBackgroundColor else if (enabled) unSelectedBorderColor else color_A7A9A9,
        borderStroke = if (isSelected) 0 else 1,
        action = { onClick() },
        customHeight = 36,
        viewSize = "wrap",
        roundedCorner = 6,
        topPadding = 16,
        bottomPadding = 16,
        startPadding = 16,
        endPadding = 16,
        enabled = enabled
    )
}

/**
 * Both halves are Boxes with weight 1f and 3dp horizontal padding, so the weights take the whole
 * width and the two buttons get equal halves. Cancel is the outline button on the left and the
 * done action is a filled PrimaryButton on the right. The default labels come from stringResource
 * inside the parameter defaults, so the defaults resolve only within a composition.
 */
@Composable
fun ActionButtonsRow(
    onCancel: () -> Unit = {},
    cancelActionLabel: String = stringResource(id = R.string.common_cancel),
    isCancelEnable: Boolean = true,
    isActionDoneEnable: Boolean = true,
    actionDoneLabel: String = stringResource(id = R.string.common_done_button),
    onActionDone: () -> Unit = {}
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = onCancel,
                    enabled = isCancelEnable,
                    text = cancelActionLabel
                )
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                PrimaryButton(
                    onClick = onActionDone,
                    enabled = isActionDoneEnable,
                    text = actionDoneLabel
                )
            )
        }
    }
}

/**
 * Both buttons are PrimaryOutlineButton in equal-weight halves with 3dp padding. Cancel sits on
 * the left in the default blue, and confirm sits on the right with color_red text and border. The
 * parameters list confirm first, but the row draws cancel first. The default titles are
 * R.string.spr_cancel_btn for confirm and R.string.spr_no_cancel_btn for cancel.
 */
@Composable
fun OutlinedEqualWeightActionButtons(
    onConfirmAction: () -> Unit = {},
    onCancel: () -> Unit = {},
    confirmActionTitle: String = stringResource(id = R.string.spr_cancel_btn),
    isEnableConfirm: Boolean = true,
    cancelTitle: String = stringResource(id = R.string.spr_no_cancel_btn),
    isEnableCancel: Boolean = true,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = onCancel,
                    enabled = isEnableCancel,
                    text = cancelTitle
                )
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = onConfirmAction,
                    enabled = isEnableConfirm,
                    text = confirmActionTitle,
                    contentColor = color_red,
                    borderColor = color_red
                )
            )
        }
    }
}


/**
 * Three ToggleButtonData entries with empty handlers, where only the middle one is selected, so
 * the row shows one selected state between two unselected ones.
 */
@Composable
fun ToggleButtonsInRowPreview() {
    val buttons = listOf(
        ToggleButtonData(
            title = stringResource(R.string.common_category),
            isSelected = false,
            onClick = {}
        ),
        ToggleButtonData(
            title = stringResource(R.string.spr_cancel_btn),
            isSelected = true,
            onClick = {}
        ),
        ToggleButtonData(
            title = stringResource(R.string.common_multistorey),
            isSelected = false,
            onClick = {}
        )
    )
    ToggleButtonsInRow(buttons)
}

/**
 * The LazyRow composes items as they scroll into view and creates one per list index, so an empty
 * list shows nothing. Each item receives the whole list plus its index rather than a single
 * element. Side spacing is a 16dp modifier padding on the row, while the 12dp bottom gap is
 * content padding inside the scroll area. The two colour parameters default to color_4549A5 and
 * color_8B8DC7 and are passed through unchanged.
 */
@Composable
fun ToggleButtonsInRow(
    buttons: List<ToggleButtonData>,
    selectedBackgroundColor: Color = color_4549A5,
    unSelectedBorderColor: Color = color_8B8DC7,
) {
    LazyRow(
        contentPadding = PaddingValues(bottom = 12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        items(buttons.size) { index ->
            ToggleButtonsInRowItem(
                buttons = buttons,
                index = index,
                unSelectedBorderColor = unSelectedBorderColor,
                selectedBackgroundColor = selectedBackgroundColor
            )
        }
    }
}

/**
 * Draws a size.dp square Surface (48dp by default) with 6dp rounded corners filled with
 * pureBlueColor, and puts an IconButton inside. IconButtonWithBackgroundIcon(iconState) returns a
 * function, and the trailing () calls it within the IconButton content slot. The default iconState
 * is IconState.SEARCH. Clicks are forwarded through a lambda to iconClicked.
 */
@Composable
fun IconButtonWithBackground(
    size: Int = 48,
    iconClicked: () -> Unit = {},
    iconState: IconState = IconState.SEARCH
) {
    val shape = RoundedCornerShape(6.dp)
    Surface(
        modifier = Modifier.size(size.dp),
        shape = shape,
        color = RtaOneTheme.colors.pureBlueColor
    ) {
        IconButton(
            onClick = { iconClicked() },
            content = { IconButtonWithBackgroundIcon(iconState)() }
        )
    }
}

/**
 * The only factory here that sets startIconId and isShowStartIcon, defaulting to
 * R.drawable.ic_add_green. It passes onClick straight through as the action instead of wrapping
 * it. The colours stay the same when enabled is false, unlike the other factories. Its size values
 * are viewSize "match", customWidth -1 and height 52, and borderStroke 1 is set without a
 * borderStrokeColor, so the stroke colour is ButtonData's default.
 */
@Composable
fun TextButtonWithStartIcon(
    @DrawableRes iconRes: Int = R.drawable.ic_add_green,
    text: String = "",
    onClick: () -> Unit = {},
    backgroundColor: Color = Color.Black,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    buttonTextSize: Int = 16,
    textStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
): ButtonData {
    return ButtonData(
        buttonText = text,
        textStyle = textStyle,
        btnFontSize = buttonTextSize,
        customWidth = -1,
        backgroundColor = backgroundColor,
        contentColor = textColor,
        action = onClick,
        customHeight = 52,
        viewSize = "match",
        roundedCorner = 6,
        borderStroke = 1,
        enabled = enabled,
        startIconId = iconRes,
        isShowStartIcon = true
    )

}
