/*
 * Draws a one-row plate entry made of three equal-width boxes: a dashed-outline text field for the
 * plate number, a solid-bordered image box that calls showCountryPickerBottomSheet when tapped,
 * and a dashed-outline box showing the plate code that calls showPlateCodeBottomSheet when tapped.
 * PlateType keeps no state of its own. plateNumber and plateCode come from the caller, and edits
 * to the number leave only as CommonEvent.ComponentChangedEvent values keyed by
 * AddNewVehicleKeys.PlateNumberChanged.name and sent through event. The field therefore shows a
 * new value only after the caller passes it back in. The two when blocks on isSwitchedViews decide
 * whether the number field or the code box goes first and which goes last, with the image box in
 * the middle in both cases. TestCountdownTimer draws nothing; it counts a remembered value down
 * from 10, one step per second, and then calls onCleared.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R

import kotlinx.coroutines.delay

// Plate entry row: the plate number field, the card icon that opens the country picker and the
// plate code picker. isSwitchedViews swaps the places of the number field and the code picker.

@Suppress("unused")
@Composable
fun PlateType(
    isSwitchedViews: Boolean = false,
    resId: Int = R.drawable.dubai_plate_image,
    showCountryPickerBottomSheet: () -> Unit = {},
    plateNumber: String = "",
    plateCode: String = "",
    event: (CommonEvent) -> Unit = {},
    showPlateCodeBottomSheet: () -> Unit = {},
    isAlphaNumericKeyboard: Boolean = true,
) {
    // The draw scope reads a Stroke width in pixels, not dp, so the dashed outlines are one
    // physical pixel thick whatever the screen density.
    val strokeWidth = 1f
    val strokeColor = color_A9AAAC
    val rectHeight = 60.dp
    // Ten pixels drawn, then ten pixels skipped, starting at the beginning of the path (phase 0).
    // The three dashed outlines in this row all share it through drawScope.
    val dashEffect =
        PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f), phase = 0f)
    // Stroke style handed to each drawRoundRect below, so those boxes are outlined with dashes
    // rather than filled.
    val drawScope = Stroke(width = strokeWidth, miter = 6f, pathEffect = dashEffect)

    // Each child box has weight 1f, so the three boxes share evenly the width left after the row's
    // 12dp side padding. Each box then applies its own horizontal padding inside its share.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(pure_white_color)
                .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When true, the number field comes first. Otherwise the code box comes first, and the
        // matching when near the end of the row places the number field last.
        when (isSwitchedViews) {
            true -> { // plate number , flag , plate code
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(rectHeight)
                            .padding(horizontal = 4.dp)
                            .drawBehind {
                                // drawBehind runs in a draw scope, where 6.dp.toPx() converts the
                                // corner radius with the current density. Drawing with a Stroke
                                // style outlines the box instead of filling it.
                                drawRoundRect(
                                    color = strokeColor,
                                    cornerRadius = CornerRadius(6.dp.toPx()),
                                    style = drawScope,
                                )
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // Read here during composition so the onDone callback can use it later,
                    // outside composition.
                    val focusManager = LocalFocusManager.current
                    // The field is controlled: value is always plateNumber, so text the filter
                    // drops never appears, and accepted text shows only once the caller feeds the
                    // new number back in. A new value is forwarded when it has at most 8
                    // characters or is shorter than the current one. With "ABC12345" shown, typing
                    // a ninth character gives length 9, which fails both tests and is ignored.
                    // Deleting one gives length 7, which is sent. Pasting 10 characters into an
                    // empty field is also ignored.
                    BasicTextField(
                        value = plateNumber,
                        onValueChange = {
                            if (plateNumber.isEmpty() && it.length <= 8) {
                                event(
                                    CommonEvent.ComponentChangedEvent(
                                        AddNewVehicleKeys.PlateNumberChanged.name,
                                        it,
                                    ),
                                )
                            } else if (it.length <= 8 || it.length < plateNumber.length) {
                                event(
                                    CommonEvent.ComponentChangedEvent(
                                        AddNewVehicleKeys.PlateNumberChanged.name,
                                        it,
                                    ),
                                )
                            }
                        },
                        modifier =
                            Modifier
                                .padding(top = 4.dp)
                                .focusable()
                                .background(color_white),
                        textStyle =
                            TextStyle(
                                color = color_53565A,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = rtaOneTypography,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType =
                                    if (isAlphaNumericKeyboard) {
                                        // Text allows letters and digits, while Decimal below asks
                                        // for a numeric pad when isAlphaNumericKeyboard is false.
                                        // Keyboard types only hint at the soft keyboard, so the
                                        // length filter is the only check on what is entered.
                                        // ImeAction.Done pairs with onDone, which asks the focus
                                        // manager to move focus downward.
                                        KeyboardType.Text
                                    } else {
                                        KeyboardType.Decimal
                                    },
                                imeAction = ImeAction.Done,
                            ),
                        keyboardActions =
                            KeyboardActions(
                                onDone = {
                                    focusManager.moveFocus(FocusDirection.Down)
                                },
                            ),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .border(1.dp, Color.Transparent, RoundedCornerShape(6.dp))
                                        .padding(horizontal = 10.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The hint is composed before innerTextField and only while the
                                // caller's plateNumber is empty. As soon as a non-empty number
                                // comes back, the hint goes away.
                                if (plateNumber.isEmpty()) {
                                    Text(
                                        text = "0 0 0 0",
                                        color = color_A7A9A9,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        style =
                                            RtaOneTheme.typography.bodyRegular.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                                            ),
                                    )
                                }
                                androidx.compose.animation.AnimatedVisibility(
                                    visible = false,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                ) { TestCountdownTimer(onCleared = {}) }
                                // Composed last inside the centered Box, so the editable text and
                                // caret are drawn above the hint.
                                innerTextField()
                            }
                        },
                    )
                }
            }

            else -> {
                // Tapping anywhere in this dashed box calls showPlateCodeBottomSheet. The box only
                // displays the code and never edits it; a new code has to arrive through
                // plateCode.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(rectHeight)
                            .padding(horizontal = 4.dp)
                            .drawBehind {
                                drawRoundRect(
                                    color = strokeColor,
                                    cornerRadius = CornerRadius(6.dp.toPx()),
                                    style = drawScope,
                                )
                            }.noRippleClickable {
                                showPlateCodeBottomSheet()
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // The ifEmpty lambda runs only when plateCode is empty, so the placeholder
                    // resource is read only then. For example, plateCode "A" shows "A", and
                    // plateCode "" shows the placeholder text.
                    val text =
                        plateCode.ifEmpty {
                            stringResource(R.string.parking_add_veh_code_placeholder)
                        }
                    Text(
                        modifier =
                            Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 12.dp,
                            ),
                        text = text,
                        color = color_A7A9A9,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    )
                }
            }
        }
        // The middle box has a solid 1dp border, unlike the dashed outlines beside it, and 8dp
        // side padding instead of their 4dp. The whole box is the tap target for
        // showCountryPickerBottomSheet.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(rectHeight)
                    .padding(horizontal = 8.dp)
                    .border(
                        width = 1.dp,
                        color = color_A9AAAC,
                        shape = RoundedCornerShape(6.dp),
                    ).noRippleClickable {
                        showCountryPickerBottomSheet()
                    },
            contentAlignment = Alignment.Center,
        ) {
            // Drawn at a fixed 50 by 40 dp inside the box, whatever the drawable's own size. resId
            // decides which image appears. contentDescription is the fixed text "Card Icon" for
            // accessibility services.
            Image(
                painter = painterResource(id = resId),
                contentDescription = "Card Icon",
                modifier =
                    Modifier
                        .width(50.dp)
                        .height(40.dp),
            )
        }
        // Mirrors the first when: true puts the code box last, and false puts the number field
        // last. Each mode therefore shows exactly one number field and one code box.
        when (isSwitchedViews) {
            true ->
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(rectHeight)
                            .padding(horizontal = 4.dp)
                            .drawBehind {
                                drawRoundRect(
                                    color = strokeColor,
                                    cornerRadius = CornerRadius(6.dp.toPx()),
                                    style = drawScope,
                                )
                            }.noRippleClickable {
                                showPlateCodeBottomSheet()
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    val text =
                        plateCode.ifEmpty {
                            stringResource(R.string.parking_add_veh_code_placeholder)
                        }
                    Text(
                        modifier =
                            Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 12.dp,
                            ),
                        text = text,
                        color = color_A7A9A9,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    )
                }

            else ->
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(rectHeight)
                            .padding(horizontal = 4.dp)
                            .drawBehind {
                                drawRoundRect(
                                    color = strokeColor,
                                    cornerRadius = CornerRadius(6.dp.toPx()),
                                    style = drawScope,
                                )
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // Looked up during composition for the same onDone focus move as the leading
                    // field.
                    val focusManager = LocalFocusManager.current
                    // Same filter and event as the leading field: values of at most 8 characters,
                    // or shorter than the current plateNumber, are sent as PlateNumberChanged, and
                    // anything else is ignored. Any change to the limit, the key or the keyboard
                    // options must be made in both copies to keep the two layouts alike.
                    BasicTextField(
                        value = plateNumber,
                        onValueChange = {
                            if (plateNumber.isEmpty() && it.length <= 8) {
                                event(
                                    CommonEvent.ComponentChangedEvent(
                                        AddNewVehicleKeys.PlateNumberChanged.name,
                                        it,
                                    ),
                                )
                            } else if (it.length <= 8 || it.length < plateNumber.length) {
                                event(
                                    CommonEvent.ComponentChangedEvent(
                                        AddNewVehicleKeys.PlateNumberChanged.name,
                                        it,
                                    ),
                                )
                            }
                        },
                        modifier =
                            Modifier
                                .padding(top = 4.dp)
                                .focusable()
                                .background(color_white),
                        textStyle =
                            TextStyle(
                                color = color_53565A,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = rtaOneTypography,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType =
                                    if (isAlphaNumericKeyboard) {
                                        KeyboardType.Text
                                    } else {
                                        KeyboardType.Decimal
                                    },
                                imeAction = ImeAction.Done,
                            ),
                        keyboardActions =
                            KeyboardActions(
                                onDone = {
                                    focusManager.moveFocus(FocusDirection.Down)
                                },
                            ),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .border(1.dp, Color.Transparent, RoundedCornerShape(6.dp))
                                        .padding(horizontal = 10.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Same placeholder rule as the leading field: "0 0 0 0" shows only
                                // while the caller's plateNumber is empty.
                                if (plateNumber.isEmpty()) {
                                    Text(
                                        text = "0 0 0 0",
                                        color = color_A7A9A9,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        style =
                                            RtaOneTheme.typography.bodyRegular.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                                            ),
                                    )
                                }
                                androidx.compose.animation.AnimatedVisibility(
                                    visible = false,
                                    modifier = Modifier.align(Alignment.CenterEnd),
                                ) { TestCountdownTimer(onCleared = {}) }
                                innerTextField()
                            }
                        },
                    )
                }
        }
    }
}

/**
 * Keeps its own seconds counter and starts one coroutine each time it enters composition. It draws
 * nothing, so a caller sees it only through onCleared.
 */
@Composable
fun TestCountdownTimer(onCleared: () -> Unit) {
    // remember keeps the count across recompositions, so recomposing does not reset it to 10.
    // Leaving composition and entering again starts a fresh counter at 10.
    var seconds by remember { mutableIntStateOf(10) }

    // This block runs when entering composition
    LaunchedEffect(Unit) {
        // Starting from 10, the loop waits ten times, about ten seconds in all, and exits with
        // seconds at 0.
        while (seconds > 0) {
            // delay suspends the coroutine rather than blocking the thread. If the composable
            // leaves composition, the effect's coroutine is cancelled here, and onCleared below is
            // never reached.
            delay(1000L)
            seconds--
        }
        // Reached only after a full countdown, so it runs at most once per entry into composition,
        // inside the effect's coroutine.
        onCleared()
    }
}
