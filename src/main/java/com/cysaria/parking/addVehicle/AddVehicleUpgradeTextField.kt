package com.cysaria.parking.addVehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.color_A7A9A9

/**
 * The plate boxes' one-line field (SwitchedCountryPlateBox): shows [text], or [placeholder] while
 * it is empty, and hands each edit to [events]. Disabled, it only shows the text (the plate code
 * box, whose picker opens from the box around it).
 */
@Composable
fun AddVehicleUpgradeTextField(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    placeholder: String = "",
    textAlign: TextAlign = TextAlign.Start,
    events: (String) -> Unit = {},
    keyboardOption: KeyboardOptions = KeyboardOptions.Default,
) {
    val style = TextStyle(
        color = color_53565A,
        fontSize = 14.sp,
        fontFamily = rtaOneTypography,
        textAlign = textAlign,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
    BasicTextField(
        value = text,
        onValueChange = events,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        textStyle = style,
        keyboardOptions = keyboardOption,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                if (text.isEmpty()) {
                    Text(text = placeholder, color = color_A7A9A9, style = style.copy(color = color_A7A9A9))
                }
                innerTextField()
            }
        },
    )
}
