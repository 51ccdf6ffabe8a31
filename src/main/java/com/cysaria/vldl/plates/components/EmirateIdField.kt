/*
 * Renders a numeric text field that regroups every edit into dash-separated digit blocks and
 * reports the grouped string to the caller. Each edit goes through emirateIdFormat, which drops
 * non-digits, rebuilds the grouped text and maps the cursor onto it. The result becomes the
 * field's own TextFieldValue and is then passed to onValueChange. The field keeps its text and
 * cursor in remembered state, so the caller's value only seeds that state or overwrites it through
 * the check at the top of EmirateIdTextField. A placeholder string resource is drawn while the
 * field is empty and unfocused.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_gray
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun EmirateIdTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The value seeds the field on first composition. A later value from the caller that is not the
    // field's own digits (e.g. a reset to "") replaces the text; the caller's echo of typed text does not.
    var textFieldValueState by remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(value.length)
            )
        )
    }
    // Holds the last caller value seen, so the overwrite check below runs once per change of value
    // rather than on every recomposition.
    var lastValue by remember { mutableStateOf(value) }
    if (value != lastValue) {
        lastValue = value
        // The comparison strips dashes from the field's text. When the two differ, the caller's
        // string is used exactly as passed, not regrouped, with the cursor at its end.
        if (value != textFieldValueState.text.replace("-", "")) textFieldValueState = TextFieldValue(value, TextRange(value.length))
    }
    var isFocused by remember { mutableStateOf(false) }
    // Keeps the edit lambda below calling the newest callback when the caller passes a new lambda
    // on recomposition.
    val currentOnValueChange by rememberUpdatedState(onValueChange)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicTextField(
            value = textFieldValueState,
            onValueChange = { newValue ->
                val (formattedText, newCursorPos) = emirateIdFormat(newValue.text, newValue.selection.end)
                textFieldValueState = TextFieldValue(
                    text = formattedText,
                    selection = TextRange(newCursorPos)
                )
                currentOnValueChange(formattedText)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth()
                .border(1.dp, Color_D3D4D4, RoundedCornerShape(6.dp))
                .height(48.dp)
                .onFocusChanged { focusState -> isFocused = focusState.isFocused },
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = Color_53565A,
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reads both remembered states, so a focus change or the first typed digit
                    // recomposes the box and hides the placeholder.
                    if (textFieldValueState.text.isEmpty() && !isFocused) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_emirates_id_number_placeholder),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = Color_gray,
                                fontSize = 13.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}

// Groups the digits into 3-4-7-1 blocks separated by dashes and shifts the cursor past the dashes before it.
private fun emirateIdFormat(text: String, cursorPosition: Int): Pair<String, Int> {
    // The blocks add up to 15 digits, and digits past the fifteenth are dropped. For example, 16
    // typed digits fill the 3-4-7-1 blocks and the last digit is lost.
    val blockCharacters = listOf(3, 4, 7, 1)
    // Every non-digit is discarded before regrouping, including a pasted dash, so formatting an
    // already formatted string gives the same string.
    val cleanText = text.filter { it.isDigit() }

    val formattedText = buildString {
        var dataIndex = 0
        blockCharacters.forEachIndexed { blockIndex, blockSize ->
            if (cleanText.length > dataIndex) {
                if (blockIndex > 0) {
                    append("-")
                }
                val endIndex = minOf(dataIndex + blockSize, cleanText.length)
                append(cleanText.substring(dataIndex, endIndex))
                dataIndex += blockSize
            }
        }
    }

    val prefixText = text.take(cursorPosition)
    // The digits before the old cursor are counted in the raw text, and the cursor is placed after
    // the same number of digits in the formatted text. For example, raw "1234" with cursor 4
    // formats to "123-4"; four digits end at index 5, so the cursor moves to 5.
    val digitsBeforeCursor = prefixText.count { it.isDigit() }
    var newCursorPosition = 0
    var digitsSeen = 0
    // The loop stops right after the matching digit, so the cursor lands before any dash that
    // follows it. For example, raw "123-" with cursor 4 counts 3 digits and gives cursor 3 in
    // "123". If the raw prefix has more digits than the formatted text kept, the loop stops at the
    // end of the text.
    while (newCursorPosition < formattedText.length && digitsSeen < digitsBeforeCursor) {
        if (formattedText[newCursorPosition].isDigit()) digitsSeen++
        newCursorPosition++
    }

    return Pair(formattedText, newCursorPosition)
}
