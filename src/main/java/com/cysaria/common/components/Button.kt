/*
 * Provides the app's shared Compose buttons, either driven by a ButtonData value or drawn directly
 * from rows, text and icons. The ButtonData overload turns each styling field into a Material
 * TextButton argument and passes it through the plain overload, which forwards everything
 * unchanged to TextButton. TinyOutlineButton draws nothing: it returns a preset ButtonData, which
 * the two Box wrappers obtain by calling a ButtonData lambda during composition and then render.
 * The hand-built buttons use clickableWithRipple, which shows a ripple and drops any tap that
 * arrives within the debounce window of the last accepted one.
 */
package com.cysaria.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.customButtonModifier
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_DCDDDD
import com.cysaria.common.ui.theme.color_Dark_Border
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.thenIf

@Composable
fun RtaOneTextButton(
    data: ButtonData = ButtonData()
) {
    // A non-null constraintModifier replaces customButtonModifier(data) entirely. Content padding
    // is zero, so all spacing around the label comes from the four padding fields applied to the
    // Text below.
    RtaOneTextButton(
        onClick = { data.action.invoke() },
        modifier = data.constraintModifier ?: Modifier.customButtonModifier(data),
        enabled = data.enabled,
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = data.defaultElevation.dp,
            pressedElevation = data.pressedElevation.dp,
            disabledElevation = data.disabledElevation.dp,
            hoveredElevation = data.hoveredElevation.dp,
            focusedElevation = data.focusedElevation.dp
        ),
        shape = RoundedCornerShape(data.roundedCorner.dp),
        border = BorderStroke(data.borderStroke.dp, data.borderStrokeColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = data.backgroundColor,
            contentColor = data.contentColor,
            disabledBackgroundColor = data.disabledBackgroundColor,
            disabledContentColor = data.disabledContentColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The icon is drawn only when isShowStartIcon is true, and startIconId must then name a
        // drawable that painterResource can load. Color.Unspecified keeps the drawable's own
        // colors instead of tinting it with the content color.
        if (data.isShowStartIcon)
            Icon(
                painter = painterResource(data.startIconId),
                contentDescription = "drawable icons",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 5.dp),
                tint = Color.Unspecified
            )
        // The text color is chosen here from enabled as well as through ButtonColors, so a color
        // change must be made in both contentColor and disabledContentColor. An explicit fontSize
        // of btnFontSize overrides the size carried by the style. When textStyle is null, the
        // style falls back to bodyRegular without font padding.
        Text(
            text = data.buttonText,
            modifier = Modifier.padding(start = data.startPadding.dp, top = data.topPadding.dp,
                end = data.endPadding.dp, bottom = data.bottomPadding.dp),
            color = if (data.enabled) data.contentColor else data.disabledContentColor,
            fontSize = data.btnFontSize.sp,
            textAlign = TextAlign.Center,
            style = data.textStyle ?: RtaOneTheme.typography.bodyRegular.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}

/**
 * Its defaults (null elevation, small shape, no border, text button colors and padding) match
 * those of Material TextButton, so a call that gives only onClick and content behaves like a plain
 * TextButton.
 */
@Composable
fun RtaOneTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: CornerBasedShape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Secondary blue button based on enabled state
 */
@Composable
fun RtaOneSecondaryButton(
    modifier: Modifier = Modifier.wrapContentSize(),
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    isLargeButton: Boolean = false,
    textStyle: TextStyle = if (isLargeButton) RtaOneTheme.typography.subheadRegular else RtaOneTheme.typography.caption1Regular,
    paddingValues: PaddingValues = PaddingValues(30.dp, if (isLargeButton) 12.dp else 8.dp),
) {
    // The same color fills the background and the border, so the border blends into the fill
    // rather than showing as a separate outline.
    val backgroundBorderColor = if (isEnabled) blue_color_10 else color_DCDDDD
    val fontColor = if (isEnabled) RtaOneTheme.colors.primary else color_gray
    Text(
        text = text,
        modifier = modifier
            .roundedCornerBackgroundWithBorder(
                backgroundColor = backgroundBorderColor, borderColor = backgroundBorderColor
            )
            .thenIf(isEnabled) {
                // The click handler is added only when the button is enabled, so a disabled button
                // neither reacts to taps nor ripples. Because clickable comes before padding in
                // the chain, the padded area is also tappable.
                Modifier.clickableWithRipple(onClick= onClick)
            }
            .padding(paddingValues),
        textAlign = TextAlign.Center,
        style = textStyle.copy(
            color = fontColor,
            platformStyle = PlatformTextStyle(includeFontPadding = true)
        )
    )
}

/**
 * Generates a TINY_OUTLINE style button.
 */
@Composable
fun TinyOutlineButton(
    onClick: () -> Unit,
    enabled: Boolean,
    text: String = ""
) = ButtonData(
    text,
    12,
    6,
    1,
    RtaOneTheme.colors.pureBlueColor,
    RtaOneTheme.colors.pureWhiteColor,
    RtaOneTheme.colors.pureBlueColor,
    color_CACBCB,
    color_gray_fonc,
    enabled = enabled,
    customWidth = 73,
    customHeight = 28,
    viewSize = "wrap",
    textStyle = RtaOneTheme.typography.semiBoldHeading.copy(
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    action = { onClick() }
)

/**
 * weight(1f) splits the row's width among weighted siblings. The lambda is called inside
 * composition, so it may read theme values, as TinyOutlineButton does.
 */
@Composable
fun RowScope.RtaOneTextButtonWeightedView(buttonData : @Composable () -> ButtonData) {
    Box(modifier =  Modifier.weight(1f)) { RtaOneTextButton(buttonData()) }
}

/**
 * Wraps a lambda-built ButtonData in a Box that carries the caller's modifier, leaving the
 * ButtonData's own modifier for the button itself.
 */
@Composable
fun RtaOneTextButton(modifier : Modifier = Modifier, buttonData : @Composable () -> ButtonData) {
    Box(modifier =  modifier) { RtaOneTextButton(buttonData()) }
}

/**
 * A outline button like style button with text and end icon
 * @param text Text to show inside button
 * @param iconResId End icon to show inside button
 * @param onClick What will happen once user will click over the button
 */
@Composable
fun OutlinedTextButtonWithEndIcon(
    modifier: Modifier = Modifier,
    text: String,
    iconResId: Int = R.drawable.ic_arrow_drop_down,
    onClick: () -> Unit
) {
    // The caller's modifier is appended after the fixed chain, so it acts inside the 12.dp padding
    // and cannot change the full width, the clip or the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, color_Border, RoundedCornerShape(6.dp))
            .clickableWithRipple(onClick)
            .padding(12.dp)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take all remaining width, which keeps the icon at the end
        // edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = RtaOneTheme.typography.subheadRegular
        )
        // With Color.Unspecified the end icon keeps its drawable colors.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "Arrow Down",
            tint = Color.Unspecified
        )
    }
}

@Composable
fun TextButtonWithRightAndLeftIcon(
    startIcon: Int = R.drawable.ic_add_green,
    label: String = "Add Address",
    endIcon: Int = R.drawable.ic_forward,
    clickComponent: () -> Unit = {}
) {
    // The row is clipped to the same 6.dp radius used for the border. Taps go through
    // noRippleClickable rather than clickableWithRipple, so this row shows no ripple.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(52.dp)
            .clip(RoundedCornerShape(6.dp))
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.Transparent,
                borderColor = color_Dark_Border
            )
            .noRippleClickable {
                clickComponent()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = startIcon),
            contentDescription = "image",
            modifier = Modifier.padding(
                start = 16.dp
            )
        )
        Text(
            text = label, modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 10.dp),
            color = color_171C8F, textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        // The spacer absorbs the leftover width, pushing the end icon to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // No tint is given here, so Icon tints the drawable with the current content color. The
        // start Image, by contrast, keeps its original colors.
        Icon(
            painter = painterResource(id = endIcon),
            contentDescription = "image",
            modifier = Modifier
                .padding(
                    end = 16.dp
                )
        )
    }
}

/**
 * A tap runs onClick only when strictly more than debounceTimeoutMillis has passed since the last
 * accepted tap. Because the stored time starts at 0, the first tap always passes. Example with
 * 1000 ms: taps at 5000, 5500, 6000 and 6500 fire at 5000 and 6500. The tap at 6000 is dropped
 * because exactly 1000 is not greater, and dropped taps never move the window.
 */
@Composable
fun Modifier.clickableWithRipple(
    bounded: Boolean,
    debounceTimeoutMillis: Long = 1000L,
    onClick: () -> Unit
): Modifier {
    // The time is remembered per call site, so each element using this modifier has its own
    // window, and it survives recomposition.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // The interaction source is remembered so that pressed and ripple state persist across
    // recompositions.
    return this.clickable(interactionSource = remember {
        MutableInteractionSource()
    },
        indication = ripple(bounded = bounded),
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.longValue > debounceTimeoutMillis) {
                // The time is stored before onClick runs, so the window starts even if the
                // callback triggers recomposition or throws.
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    )
}


/**
 * This shorthand uses a bounded ripple, clipped to the element, and the default 1000 ms debounce.
 */
@Composable
fun Modifier.clickableWithRipple(
    onClick: () -> Unit
): Modifier {
    return this.clickableWithRipple(bounded = true, onClick = onClick)
}
