/*
 * Supplies Compose text building blocks: thin Text wrappers, a tappable picker row that opens a
 * bottom sheet, dashboard section titles with an optional view-all button, and a ripple-free,
 * time-debounced click modifier. SelectListComponent routes its taps through noRippleClickable, so
 * openSheet is reached only after that modifier's debounce. DashboardTitleComponent builds its
 * button with toViewAllButton, whose action turns a tap into a ComponentClickedEvent carrying
 * onEventKey for the caller's events lambda. Colors and typography for the picker and dashboard
 * pieces are read from RtaOneTheme.
 */
package com.cysaria.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.TextDataClass
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Clock

/**
 * Each parameter is passed straight into Text; a null textAlign leaves alignment to Text's own
 * default.
 */
@Composable
fun EditTextLabelText(
    modifier: Modifier = Modifier,
    text: String = "SubTitle",
    maxLines: Int = 1,
    color: Color = Color.Gray,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign:TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        maxLines = maxLines,
        textAlign = textAlign
    )
}

/**
 * Every field of TextDataClass, modifier included, is copied into Text, so one data object fully
 * describes the label; only style comes separately, defaulting to the surrounding LocalTextStyle.
 */
@Composable
fun customText(
    data: TextDataClass = TextDataClass(),
    style: TextStyle = LocalTextStyle.current,
) =
    Text(
        text = data.text,
        modifier = data.modifier,
        color = data.color,
        fontSize = data.fontSize,
        fontStyle = data.fontStyle,
        letterSpacing = data.letterSpacing,
        textDecoration = data.textDecoration,
        textAlign = data.textAlign,
        lineHeight = data.lineHeight,
        overflow = data.overflow,
        softWrap = data.softWrap,
        maxLines = data.maxLines,
        style = style
    )

@Composable
fun SelectListComponent(
    text: String,
    isEnabled: Boolean = true,
    bottomSheetScreen: CommonBottomSheetScreen,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    data: SelectPickerData = SelectPickerData(),
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 13.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    isSelected: Boolean? = false
) {
    val containerModifier = data.rowContainerModifier
    // Color rule: an enabled row whose data text is empty is treated as a placeholder and drawn in
    // color_A7A9A9, an enabled row with a value in pure_black_color, and a disabled row in
    // color_A7A9A9.
    val textColor = when {
        isEnabled -> {
            if(data.textData.text.isEmpty()) color_A7A9A9 else pure_black_color
        }
        !isEnabled -> {
            color_A7A9A9
        }
        else -> color_F6F6F6
    }
    Row(
        modifier = containerModifier
            .noRippleClickable {
                // The enabled check sits inside the click lambda, so a disabled row still takes
                // the tap and starts a debounce window; it only skips opening the sheet.
                if (isEnabled) {
                    openSheet(bottomSheetScreen)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width left beside the trailing icon, so long text
        // wraps to at most two lines instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A non-empty annotatedText wins; a null or empty one falls back to
            // data.textData.text, then to the text parameter. Example: text = "Select", data text
            // "" and annotatedText null shows "Select" in the placeholder gray.
            data.textData.annotatedText?.let { annotatedText ->
                if (annotatedText.isNotEmpty()) {
                    Text(
                        text = annotatedText,
                        modifier = data.textData.textModifier,
                        color = textColor,
                        maxLines = 2,
                        style = textStyle
                    )
                } else {
                    Text(
                        text = data.textData.text.ifEmpty { text },
                        modifier = data.textData.textModifier,
                        color = textColor,
                        maxLines = 2,
                        style = textStyle
                    )
                }
            } ?: run {
                Text(
                    text = data.textData.text.ifEmpty { text },
                    modifier = data.textData.textModifier,
                    color = textColor,
                    maxLines = 2,
                    style = textStyle
                )
            }
        }
        // The icon is decorative (no content description), and trailingIconPaddingEnd is a plain
        // number turned into dp here.
        if (data.trailingIconVisible) {
            Icon(
                painter = painterResource(data.trailingIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = data.trailingIconPaddingEnd.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Preview
@Composable
private fun DisplaySelectListComponent() {
    // openSheet is a no-op, so tapping the preview row does nothing.
    SelectListComponent(
        text = "Text",
        isEnabled = true,
        bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
        openSheet = { _ -> },
        data = SelectPickerData(20, 20, 20, 20),
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 13.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        isSelected = false,
    )
}

@Preview
@Composable
fun DashboardTitleConstraintComponent(
    shouldShowViewAllButton: Boolean = false,
    modifier: Modifier,
    title: String? = null,
) {
    // The same modifier is given to the layout and chained after the title's constraints, so
    // whatever it carries applies at both levels.
    ConstraintLayout(modifier = modifier) {
        val (titleRef, buttonRef) = createRefs()
        Text(
            text = title ?: "",
            modifier = Modifier.constrainAs(titleRef) {
                // Linking both top and bottom to the parent centers the title vertically while
                // keeping it at the start edge.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }.then(modifier),
            color = RtaOneTheme.colors.pureBlackColor,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
        )
        if (shouldShowViewAllButton) {
            // Only the modifier is built here; no button is placed.
            val buttonModifier = Modifier.constrainAs(buttonRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }.then(modifier)
                .padding(top = 10.dp, bottom = 10.dp)
                .size(width = 68.dp, height = 28.dp)
        }
    }
}

@Preview
@Composable
fun DashboardTitleComponent(
    shouldShowViewAllButton: Boolean = false,
    containerModifier: Modifier,
    title: String? = null,
    buttonTitle: String? = null,
    events: (CommonEvent) -> Unit = {},
    onEventKey: String = "",
) {
    Row(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title renders as an empty string; weight(1f) lets the title fill the row so the
        // button stays at the end.
        Text(
            text = title ?: "",
            modifier = Modifier
                .weight(1f),
            color = RtaOneTheme.colors.pureBlackColor,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
        )
        // The button is fixed at 68 by 28 dp with 10 dp above and below, so the row is at least 48
        // dp tall when it is shown.
        if (shouldShowViewAllButton) {
            com.cysaria.common.components.RtaOneTextButton(
                data = toViewAllButton(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .size(
                            width = 68.dp, height = 28.dp
                        ),
                    buttonTitle = buttonTitle,
                    events = events,
                    onEventKey = onEventKey,
                )
            )
        }
    }
}

/**
 * Marked composable because it reads RtaOneTheme colors and typography; it only builds ButtonData.
 * The action wraps onEventKey in ComponentClickedEvent, so one events handler can tell several
 * buttons apart by key; the default key is "".
 */
@Composable
fun toViewAllButton(
    modifier: Modifier,
    buttonTitle: String? = null,
    events: (CommonEvent) -> Unit,
    onEventKey: String = "",
) = ButtonData(
    buttonText = buttonTitle ?: "",
    textStyle = RtaOneTheme.typography.bodyRegular,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    backgroundColor = RtaOneTheme.colors.blueColor10,
    roundedCorner = 12,
    defaultElevation = 6,
    action = { events(CommonEvent.ComponentClickedEvent(onEventKey)) },
    constraintModifier = modifier
)

/**
 * composed gives every use its own remembered flow, timestamp and interaction source; indication =
 * null removes the ripple.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    clickDebounceWindow: Long = 1000L,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // Clicks are queued here and only run when the debounce window has passed.
    val _clickEvent = remember {
        // One buffer slot with DROP_OLDEST means tryEmit does not fail: if a tap is still waiting
        // while the collector is busy, the newer tap replaces it.
        MutableSharedFlow<() -> Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // Starting at 0 lets the first tap always pass. With the 1000 ms default, taps at t and t+400
    // run only the first; one at t+1001 runs, while one at exactly t+1000 is dropped because the
    // test is strict.
    var lastClickTimeStamp by remember { mutableStateOf(0L) }

    LaunchedEffect(Unit) {
        // The flow carries the onClick lambda itself, so the collector runs whichever callback the
        // tapped composition supplied.
        _clickEvent.collect { action ->
            val currentTime = Clock.System.now().toEpochMilliseconds()
            // Time comes from the wall clock via kotlinx.datetime, in epoch milliseconds.
            if (currentTime - lastClickTimeStamp > clickDebounceWindow) {
                lastClickTimeStamp = currentTime
                action()
            }
        }
    }

    val mutableInteractionSource = remember { MutableInteractionSource() }
    // The tap only emits onClick; the call happens later in the LaunchedEffect coroutine, after
    // the click handler has returned.
    Modifier.clickable(
        interactionSource = mutableInteractionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { _clickEvent.tryEmit(onClick) }
    )
}
