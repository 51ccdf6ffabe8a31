/*
 * Draws a rounded, bordered card holding one row: a country-code label with a dropdown icon, a
 * divider, a phone-number text field and a trailing text. Sizes, colours, weights, modifiers, the
 * icon resource and the texts all come from a PhoneNumberWithCountryCodeData instance.
 * SimpleTextField keeps the typed text in its own local state, seeded from the given value, and
 * gives no callback, so the entered number stays inside the field.
 */
package com.cysaria.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_black_color

/**
 * Horizontal space in the row is shared by weight among the country-code group, the text field and
 * the trailing text, while the divider is sized only by dividerModifier.
 */
@Composable
fun PhoneNumberWithCountryCode(
    data: PhoneNumberWithCountryCodeData = PhoneNumberWithCountryCodeData(),
) {
    // Corner radius and border width are plain numbers in data, turned into dp here.
    val shape = RoundedCornerShape(data.cornerRadius.dp)
    val border = BorderStroke(data.borderWidth.dp, data.cardBorderColor)
    Card(
        modifier = data.cardModifier,
        shape = shape,
        border = border,
        elevation = data.cardElevation.dp,
    ) {
        Row(
            modifier = data.mainRowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = data.rowCenterVerticallyAlign
        ) {

            // Passing true as the fill flag makes this group take its whole weighted share, and it
            // centres its children within it.
            Row(
                modifier = Modifier
                    .weight(data.countryCodeRowWeight, true)
                    .wrapContentHeight(),
                horizontalArrangement = data.rowContentArrangementCenter,
                verticalAlignment = data.rowCenterVerticallyAlign
            ) {
                // The code shown is always the fixed string "971", whatever data holds; one line
                // with ellipsis keeps it from wrapping in a narrow share.
                Text(
                    text = "971",
                    color = pure_black_color,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular
                )

                // A null contentDescription makes accessibility services skip the icon, and it has
                // no click handling of its own.
                Icon(
                    modifier = Modifier
                        .padding(
                            start = data.startPaddingDropdownIcon.dp
                        ),
                    painter = painterResource(id = data.resIdDropDownIcon),
                    contentDescription = null,
                )
            }

            Divider(
                modifier = data.dividerModifier,
                color = data.dividerColor
            )

            // The text field starts with data.value, but edits are not written back into data.
            SimpleTextField(
                modifier = Modifier.weight(data.phoneNumberTextFieldWeight),
                value = data.value,
                placeHolder = data.textFieldPlaceholder,
                keyboardType = KeyboardType.Phone,
                singleLine = true,
            )


            // The trailing text also fills its weighted share, so it can wrap inside that width.
            Text(
                text = data.optionalTextTxt,
                modifier = Modifier.weight(data.optionalTextModifierWeight, true),
                color = pure_black_color,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
    }
}

@Composable
fun SimpleTextField(
    modifier: Modifier,
    value: String,
    placeHolder: String,
    keyboardType: KeyboardType,
    singleLine: Boolean
) {
    val keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
    // Keying remember on value resets the text whenever the caller passes a different value. For
    // example, if value is "50" and the user types "501", a recomposition with "50" keeps "501",
    // but a new value "52" replaces it with "52".
    var text by remember(value) { mutableStateOf(value) }
    // onValueChange only updates the local state, so the parent cannot read what was typed.
    TextField(
        value = text,
        onValueChange = { text = it },
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        placeholder = {
            Text(
                text = placeHolder,
                color = color_gray,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        colors = ExposedDropdownMenuDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )

    )
}
