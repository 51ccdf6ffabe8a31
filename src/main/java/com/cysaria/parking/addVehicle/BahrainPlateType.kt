/*
 * Draws one row for entering a vehicle plate. On the left is a bordered flag image; tapping it
 * calls showCountryPickerBottomSheet. On the right is a dashed-outline text field for the plate
 * number. The field is controlled: it always shows the plateNumber it is given. It reports each
 * accepted edit through event as a ComponentChangedEvent keyed by
 * AddNewVehicleKeys.PlateNumberChanged.name, so the caller must pass the new value back in before
 * the text visibly changes. The keyboard is decimal unless isAlphaNumericKeyboard is true, and
 * Done moves focus to the next field below.
 */
package com.cysaria.parking.addVehicle

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_A9AAAC
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.Color_A7A9A9

/**
 * Every parameter has a default, so the composable can be shown with the bahrain drawable, an
 * empty plate and no-op callbacks. Any real use needs event and plateNumber wired to the same
 * state, or typing has no effect.
 */
@Composable
fun BahrainPlateType(
    @DrawableRes resId: Int = R.drawable.bahrain,
    showCountryPickerBottomSheet: () -> Unit = {},
    plateNumber: String = "",
    event: (CommonEvent) -> Unit = {},
    isAlphaNumericKeyboard: Boolean = false
) {
    // The row is 70dp tall and its two boxes are 60dp tall and vertically centred. Their weights
    // of 1f and 2f give the flag one third and the plate field two thirds of the width left after
    // the 12dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(Pure_white_color)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border and click handler sit after the padding in the chain, so both cover only the
        // inset area. Taps there open the picker with no ripple shown.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(60.dp)
                    .padding(horizontal = 8.dp)
                    .border(1.dp, Color_A9AAAC, RoundedCornerShape(6.dp))
                    .noRippleClickable {
                        showCountryPickerBottomSheet.invoke()
                    },
            contentAlignment = Alignment.Center
        ) {
            // The image is fixed at 50 by 40dp for whatever resId is passed. Its content
            // description stays the same for every flag.
            Image(
                painter = painterResource(resId),
                contentDescription = "Card Icon",
                modifier = Modifier
                    .width(50.dp)
                    .height(40.dp)
            )
        }

        Box(
            modifier =
                Modifier
                    .weight(2f)
                    .height(60.dp)
                    .padding(horizontal = 4.dp)
                    .drawBehind {
                        // The outline is drawn behind the field rather than with border, so it can
                        // use a dash pattern of 10px drawn and 10px skipped. The stroke width of
                        // 1f is in pixels, while the 6dp corner radius is converted with toPx, so
                        // the line gets thinner relative to the corners on denser screens.
                        drawRoundRect(
                            color = Color_A9AAAC,
                            cornerRadius = CornerRadius(6.dp.toPx()),
                            style =
                                Stroke(
                                    width = 1f,
                                    miter = 6f,
                                    pathEffect =
                                        PathEffect.dashPathEffect(
                                            floatArrayOf(10f, 10f), 0f
                                        )
                                )
                        )
                    },
            contentAlignment = Alignment.Center
        ) {
            // Read inside the composable so the keyboard's Done action can move focus.
            val focusManager = LocalFocusManager.current
            // The field never holds its own text: value comes only from plateNumber. Every
            // forwarded value is cut with take(4), so the caller never receives more than four
            // characters from this field. For example, pasting "123456" into an empty field sends
            // "1234".
            BasicTextField(
                enabled = true,
                value = plateNumber,
                onValueChange = { updatedValue ->
                    if (plateNumber.isEmpty()) {
                        // With an empty field any first input is forwarded, cut to its first
                        // four characters; later edits then go through the four-character
                        // check.
                        event.invoke(
                            CommonEvent.ComponentChangedEvent(
                                AddNewVehicleKeys.PlateNumberChanged.name,
                                updatedValue.take(4)
                            )
                        )
                    } else {
                        // Accept the change only while the current or the new value is under four characters
                        if (plateNumber.length < 4 || updatedValue.length < 4) {
                            // The change is dropped when both the current and the new value have
                            // four or more characters. With "1234" showing, typing 5 gives "12345"
                            // and no event is sent, so the text stays "1234". Overwriting one
                            // digit in place, for example "1234" to "1294", is also ignored.
                            // Deleting to "123" is forwarded because the new length is under four,
                            // after which digits can be added again.
                            event.invoke(
                                CommonEvent.ComponentChangedEvent(
                                    AddNewVehicleKeys.PlateNumberChanged.name,
                                    updatedValue.take(4)
                                )
                            )
                        }
                    }
                },
                modifier =
                    Modifier
                        .padding(top = 4.dp)
                        .focusable(true)
                        .background(Color_white),
                textStyle =
                    TextStyle(
                        color = Color_53565A,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = rtaOneTypography,
                        textAlign = TextAlign.Center,
                        platformStyle =
                            PlatformTextStyle(
                                false
                            ),
                    ),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = if (isAlphaNumericKeyboard) KeyboardType.Text else KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                decorationBox = { innerTextField ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .border(
                                    1.dp,
                                    Color.Transparent,
                                    shape = RoundedCornerShape(6.dp)
                                ).padding(horizontal = 10.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The hint is shown only while plateNumber is empty. It is declared before
                        // innerTextField in the same centred Box, so it sits underneath the cursor
                        // and the typed text. It disappears as soon as the caller supplies a
                        // non-empty value.
                        if (plateNumber.isEmpty()) {
                            // The hint repeats the field's 14sp size, centre alignment and
                            // disabled font padding, so it lines up with the digits that replace
                            // it.
                            Text(
                                text = "0 0 0 0",
                                color = Color_A7A9A9,
                                fontSize = 14.sp,
                                style =
                                    RtaOneTheme.typography.bodyRegular.copy(
                                        textAlign = TextAlign.Center,
                                        platformStyle = PlatformTextStyle(false)
                                    )
                            )
                        }
                        androidx.compose.animation.AnimatedVisibility(
                            visible = false,
                            modifier =
                                Modifier
                                    .align(Alignment.CenterEnd),
                            content = {
                                CircularProgressIndicator(
                                    modifier =
                                        Modifier
                                            .size(25.dp),
                                    strokeWidth = 2.dp
                                )
                            }
                        )
                        // innerTextField is invoked last so the editable text draws above the
                        // hint. The decorationBox has to call it for the field to appear and
                        // accept input at all.
                        innerTextField.invoke()
                    }
                }
            )
        }
    }
}
