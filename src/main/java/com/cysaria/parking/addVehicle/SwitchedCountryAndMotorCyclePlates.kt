/*
 * Draws two three-slot rows for entering a vehicle plate: an image slot that opens a country
 * picker, a code slot that opens a plate-code picker, and a dashed-border slot for typing the
 * plate number. Neither function holds state. The number and code arrive as parameters, and edits
 * leave only through the event callback as a ComponentChangedEvent keyed PlateNumberChanged, so
 * the caller must pass the updated value back in for typing to show. Both functions apply the same
 * six-character length filter to the number. MotorCyclePlateType can swap the code and number
 * slots, while SwitchedCountryPlateBox always puts code before number and makes both picker taps
 * depend on cardEnabled.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

/**
 * Lays out the image, code and number slots left to right inside a 70dp row. Both pickers respond
 * only when cardEnabled is true, and only the number slot reports edits through event. resId picks
 * the image in the first slot, and isAlphaNumericKeyboard only chooses the keyboard type; it does
 * not limit which characters are accepted.
 */
@Composable
fun SwitchedCountryPlateBox(
    resId: Int = R.drawable.dubai_plate_image,
    cardEnabled: Boolean = false,
    showCountryPickerBottomSheet: () -> Unit,
    plateNumber: String,
    plateCode: String,
    event: (CommonEvent) -> Unit,
    showPlateCodeBottomSheet: () -> Unit,
    isAlphaNumericKeyboard: Boolean = true
) {

    // The 12dp vertical padding leaves 46dp of the 70dp height, which every slot fills through
    // fillMaxHeight. Weight 1f on each slot splits the remaining width into equal thirds after the
    // spacers and paddings are taken out.
    Row(
        modifier = Modifier
            .height(70.dp)
            .fillMaxWidth()
            .background(color = pure_white_color)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Country slot: the border comes after the padding in the chain, so it is drawn inside the
        // 8dp start inset. Taps are ignored unless cardEnabled is true.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp)
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = color_A9AAAC, // Border color
                    shape = RoundedCornerShape(6.dp)
                )
                .noRippleClickable(
                    onClick = showCountryPickerBottomSheet,
                    enabled = cardEnabled
                ),
            contentAlignment = Alignment.Center
        ) {
            // The image is held to 50 by 40dp whatever resId points to, so artwork of another
            // aspect ratio is fitted into that box.
            Image(
                painter = painterResource(resId),
                contentDescription = "Card Icon",
                modifier = Modifier
                    .width(50.dp)
                    .height(40.dp)
            )
        }

        // A Spacer with padding but no size takes up the padding itself, here an 8dp gap between
        // the country and code slots.
        Spacer(modifier = Modifier.padding(start = 8.dp))

        // First TextField Box
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 4.dp)
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = color_A9AAAC, // Border color
                    shape = RoundedCornerShape(6.dp)
                )
                .noRippleClickable(
                    onClick = showPlateCodeBottomSheet,
                    enabled = cardEnabled
                ),
            contentAlignment = Alignment.Center
        ) {
            // Input for this slot comes from the plate-code picker that the surrounding Box's
            // click opens. When plateCode is empty, the placeholder string is also passed as the
            // text, so the slot never renders blank.
            AddVehicleUpgradeTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight() // Ensures Row is at center
                    .padding(horizontal = 16.dp),
                text = plateCode.ifEmpty { stringResource(R.string.parking_add_veh_code_placeholder)},
                enabled = false,
                placeholder = stringResource(R.string.parking_add_veh_code_placeholder),
                textAlign = TextAlign.Center
            )
        }

        // padding(4.dp) on all sides gives this Spacer an 8dp width. The transparent background
        // draws nothing.
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.Transparent) // adjust opacity here
        )

        // Second TextField Box
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 8.dp)
                .weight(1f)
                .drawBehind {
                    // The stroke and dash lengths are converted from dp at draw time, so the
                    // dashed border looks the same across screen densities, unlike the pixel-based
                    // stroke in MotorCyclePlateType.
                    val strokeWidth = 1.dp.toPx()
                    val dashWidth = 10.dp.toPx() // Length of the dash
                    val gapWidth = 10.dp.toPx() // Length of the gap

                    // An interval array of 10 on and 10 off with phase 0 starts the pattern with a
                    // full dash at the start of the path.
                    val dashEffect = PathEffect.dashPathEffect(
                        floatArrayOf(dashWidth, gapWidth),
                        0f
                    )

                    // drawRoundRect with no size or offset covers the whole Box. The stroke is
                    // centered on that edge, so half its width falls outside the Box bounds.
                    drawRoundRect(
                        color = color_A9AAAC,
                        cornerRadius = CornerRadius(6.dp.toPx()),
                        style = androidx.compose.ui.graphics.drawscope.Stroke(
                            width = strokeWidth,
                            miter = 6f,
                            pathEffect = dashEffect
                        )
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // Number slot: this is the only slot in this row that takes typed input. Taken
            // together, the two branches of events accept any text of at most six characters, plus
            // any text shorter than the current plateNumber, so deletions always pass. For
            // example, with plateNumber "123456", "1234567" is dropped and "12345" is sent. Only
            // length is checked, never which characters are used.
            AddVehicleUpgradeTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight() // Ensures Row is at center
                    .padding(horizontal = 16.dp),
                text = plateNumber,
                placeholder = "0 0 0 0",
                textAlign = TextAlign.Center,
                events = {
                    if (plateNumber.isEmpty() && it.length <= 6)
                        event(
                            CommonEvent.ComponentChangedEvent(
                                key = AddNewVehicleKeys.PlateNumberChanged.name,
                                value = it
                            )
                        )
                    else if (it.length <= 6 || it.length < plateNumber.length)
                        event(
                            CommonEvent.ComponentChangedEvent(
                                key = AddNewVehicleKeys.PlateNumberChanged.name,
                                value = it
                            )
                        )
                },
                keyboardOption = KeyboardOptions(
                    keyboardType = if (isAlphaNumericKeyboard) KeyboardType.Text else KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                )
            )
        }
    }
}


/**
 * Motorcycle variant: the same three slots in 60dp-high boxes inside a 70dp row. isSwitchedViews
 * decides whether the number slot comes second and the code slot third (true) or the reverse
 * (false). Unlike SwitchedCountryPlateBox, both pickers always respond to taps, and the number
 * field is a BasicTextField built here. Every parameter has a default, so the function can be
 * called with none.
 */
@Composable
fun MotorCyclePlateType(
    isSwitchedViews: Boolean = false,
    resId: Int = R.drawable.dubai_plate_image,
    showCountryPickerBottomSheet: () -> Unit = {},
    plateNumber: String = "",
    plateCode: String = "",
    event: (CommonEvent) -> Unit = {},
    showPlateCodeBottomSheet: () -> Unit = {},
    isAlphaNumericKeyboard: Boolean = true
) {

    // Only horizontal padding is set here. With 60dp slot boxes in a 70dp row, CenterVertically
    // leaves 5dp above and below each box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(color = pure_white_color)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Built once per composition and shared by both dashed slot borders. Width and dash
        // lengths are raw pixels, not dp, so on a density-3 screen this line is a third as thick
        // as a 1.dp border.
        val stroke = Stroke(
            width = 1f,
            miter = 6f,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f),
                0f
            )
        )
        // Country slot with a solid border. It has no enabled flag, so every tap calls
        // showCountryPickerBottomSheet.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp)
                .padding(horizontal = 8.dp)
                .border(
                    width = 1.dp,
                    color = color_A9AAAC, // Border color
                    shape = RoundedCornerShape(6.dp)
                )
                .noRippleClickable(onClick = { showCountryPickerBottomSheet() }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(resId),
                contentDescription = "Card Icon",
                modifier = Modifier
                    .width(50.dp)
                    .height(40.dp)
            )
        }
        // This block and the one below must test the same flag so that exactly one number slot and
        // one code slot are emitted. When the flag is true the number field is placed second;
        // otherwise the code slot is.
        if (isSwitchedViews) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            cornerRadius = CornerRadius(6.dp.toPx()),
                            style = stroke
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // LocalFocusManager has to be read here in composable scope. The onDone lambda
                // below captures this value because composition locals cannot be read inside a
                // plain callback.
                val focusManager = LocalFocusManager.current
                // Matches the literal 6 in SwitchedCountryPlateBox, so both rows cap the plate
                // number at the same length.
                val maxNumbers = 6
                // The field is controlled by plateNumber, so an edit rejected by onValueChange, or
                // one the caller does not write back, leaves the shown text unchanged. Pasting
                // eight characters into an empty field is dropped whole, since 8 is over
                // maxNumbers and not shorter than the current length 0.
                BasicTextField(
                    value = plateNumber,
                    onValueChange = {
                        if (plateNumber.isEmpty() && it.length <= maxNumbers)
                            event(
                                CommonEvent.ComponentChangedEvent(
                                    key = AddNewVehicleKeys.PlateNumberChanged.name,
                                    value = it
                                )
                            )
                        else if (it.length <= maxNumbers || it.length < plateNumber.length)
                            event(
                                CommonEvent.ComponentChangedEvent(
                                    key = AddNewVehicleKeys.PlateNumberChanged.name,
                                    value = it
                                )
                            )
                    },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .focusable(true)
                        .background(color_white),
                    enabled = true,
                    textStyle = TextStyle(
                        color = color_53565A,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = rtaOneTypography,
                        textAlign = TextAlign.Center,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (isAlphaNumericKeyboard) KeyboardType.Text else KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(1.dp, Color.Transparent, RoundedCornerShape(6.dp))
                                .padding(horizontal = 10.dp, vertical = 0.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The hint is drawn only while the passed-in value is empty. It sits
                            // underneath innerTextField, which is emitted last so the cursor and
                            // typed text draw on top.
                            if (plateNumber.isEmpty()) {
                                Text(
                                    text = "0 0 0 0",
                                    color = color_A7A9A9,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.bodyRegular.copy(
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            }
                            androidx.compose.animation.AnimatedVisibility(
                                visible = false,
                                modifier = Modifier.align(Alignment.CenterEnd)
                            ) {
                            }
                            // This call renders the editable text and cursor, so it must stay
                            // inside the decoration box; without it the field shows no input.
                            innerTextField()
                        }
                    }
                )
            }
        } else {
            // Unswitched order: the code slot comes second, reusing the shared dashed stroke and
            // opening the plate-code picker on every tap.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            cornerRadius = CornerRadius(6.dp.toPx()),
                            style = stroke
                        )
                    }
                    .noRippleClickable(onClick = { showPlateCodeBottomSheet() }),
                contentAlignment = Alignment.Center
            ) {
                // The code and its placeholder use the same gray, so a chosen code is styled the
                // same as the empty-state hint.
                Text(
                    text = plateCode.ifEmpty { stringResource(R.string.parking_add_veh_code_placeholder) },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                    color = color_A7A9A9,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }

        // The third slot mirrors the second: the code goes here when the number field took second
        // place, and the number field otherwise.
        if (isSwitchedViews) {
            // Plate code
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC,
                            cornerRadius = CornerRadius(6.dp.toPx()),
                            style = stroke
                        )
                    }
                    .noRippleClickable(onClick = { showPlateCodeBottomSheet() }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = plateCode.ifEmpty { stringResource(R.string.parking_add_veh_code_placeholder) },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                    color = color_A7A9A9,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        } else {
            // Plate number
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(horizontal = 4.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = color_A9AAAC, // Border color
                            cornerRadius = CornerRadius(6.dp.toPx()), // Rounded corners
                            style = stroke
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // Same focus capture and six-character cap as the switched number field, so a
                // change to either copy must also be made in the other.
                val focusManager = LocalFocusManager.current
                val maxNumbers = 6
                // Same as the switched number field above, including its length filter, keyboard
                // choice and Done handling, which moves focus downward.
                BasicTextField(
                    value = plateNumber,
                    onValueChange = {
                        if (plateNumber.isEmpty() && it.length <= maxNumbers)
                            event(
                                CommonEvent.ComponentChangedEvent(
                                    key = AddNewVehicleKeys.PlateNumberChanged.name,
                                    value = it
                                )
                            )
                        else if (it.length <= maxNumbers || it.length < plateNumber.length)
                            event(
                                CommonEvent.ComponentChangedEvent(
                                    key = AddNewVehicleKeys.PlateNumberChanged.name,
                                    value = it
                                )
                            )
                    },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .focusable(true)
                        .background(color_white),
                    enabled = true,
                    textStyle = TextStyle(
                        color = color_53565A,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = rtaOneTypography,
                        textAlign = TextAlign.Center,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (isAlphaNumericKeyboard) KeyboardType.Text else KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(1.dp, Color.Transparent, RoundedCornerShape(6.dp))
                                .padding(horizontal = 10.dp, vertical = 0.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Same hint layering as above: the hint shows only for an empty
                            // plateNumber, beneath innerTextField.
                            if (plateNumber.isEmpty()) {
                                Text(
                                    text = "0 0 0 0",
                                    color = color_A7A9A9,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.bodyRegular.copy(
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            }
                            androidx.compose.animation.AnimatedVisibility(
                                visible = false,
                                modifier = Modifier.align(Alignment.CenterEnd)
                            ) {
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
    }
}
