/*
 * Builds a numeric one-time-code input from a BasicTextField whose decoration box hides the real
 * text and draws one bordered box per expected digit. OtpTextField sends each edit to the
 * callbacks in OtpTextFieldData. Each NumberView works out its own character and border from the
 * current text and its index. hideDigits is a separate string-masking helper.
 */
package com.cysaria.common.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_black

@Composable
fun OtpTextField(
    data: OtpTextFieldData = OtpTextFieldData(
        onOtpTextChange = { _, _ ->
        }
    )
) {
    val focusRequester = remember {
        FocusRequester()
    }
    val spaceBetweenItem: Dp = 8.dp

    val modifier = data.modifier.padding(all = data.extraHorizontalPadding.dp).focusRequester(
        focusRequester
    )
    val value = data.otpText
    val isEnabled = data.isEnabled
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done
    )
    // The field is controlled: it always shows data.otpText, so a typed character appears only
    // after the caller feeds the new text back through data. Edits are dropped while disabled.
    // onOtpTextChange fires only when the text is no longer than otpCount; its flag is true at
    // exactly otpCount, so "1234" with otpCount 4 gives true. onChangeOtp or the named
    // ComponentChangedEvent runs for every accepted edit, whatever its length.
    BasicTextField(value = value, onValueChange = {
        if (!data.isEnabled) return@BasicTextField
        if (it.length <= data.otpCount) {
            data.onOtpTextChange.invoke(it, it.length == data.otpCount)
        }

        if (data.eventName.isEmpty())
            data.onChangeOtp(it)
        else
            data.events(CommonEvent.ComponentChangedEvent(data.eventName, it))
    }, modifier = modifier, enabled = isEnabled, keyboardOptions = keyboardOptions,
        decorationBox = { _ ->
            // The digits are drawn by NumberView; the inner text field itself is not shown.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Boxes are 50dp wide for up to four digits and 40dp otherwise. The last box has
                // no end gap, so six boxes span 6×40 + 5×8 = 280dp.
                repeat(data.otpCount) { index ->
                    NumberView(
                        index = index,
                        text = data.otpText,
                        color = data.colorBorder,
                        itemSize = if (data.otpCount <= 4) 50.dp else 40.dp,
                        modifier = Modifier.padding(
                            end =
                                if (index == data.otpCount - 1) 0.dp else spaceBetweenItem
                        )
                    )
                }
            }
        })
}

@Composable
private fun NumberView(
    index: Int,
    text: String,
    color: Color = color_171C8F,
    itemSize: Dp,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember {
        FocusRequester()
    }


    // The box whose index equals the text length is the next slot to fill, and it gets the
    // highlight border. Once the text reaches otpCount characters, no box is highlighted.
    val isFocused = text.length == index
    // With text "12", box 0 shows "1", box 2 shows the "|" cursor, and box 3 and later are blank.
    val char = when {
        index == text.length -> "|"
        index > text.length -> ""
        else -> text[index].toString()
    }


    Box(
        modifier = modifier
            .width(itemSize)
            .height(5.dp + itemSize)
            .focusRequester(focusRequester)
            .border(
                width = 1.dp,
                color = if (isFocused) color_171C8F else color,
                shape = RoundedCornerShape(10.dp)
            ), contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = char,
            modifier = Modifier.align(Alignment.Center),
            color = color_black,
            fontSize = 19.sp,
            style = RtaOneTheme.typography.title2
        )
    }
}

/**
 * Keeps the first visibleStartCount and last visibleEndCount characters and replaces each
 * character between them with "*". "123456789" with 2 and 3 gives "12****789". Input no longer
 * than the two counts together is returned unchanged.
 */
fun hideDigits(number: String, visibleStartCount: Int, visibleEndCount: Int): String {
    val totalVisibleCount = visibleStartCount + visibleEndCount
    if (number.length <= totalVisibleCount) {
        return number
    }
    val hiddenCount = number.length - totalVisibleCount
    val mask = "*".repeat(hiddenCount)
    return number.substring(0, visibleStartCount) + mask + number.substring(
        number.length - visibleEndCount,
        number.length
    )
}
