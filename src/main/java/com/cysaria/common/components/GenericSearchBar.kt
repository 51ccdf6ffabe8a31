/*
 * Draws a single-line search field entirely from SearchBarData: modifiers, colours, corner radius,
 * icons and their click lambdas all come from it, and nothing is remembered here. The field shows
 * whatever data.value holds on each recomposition. The keyboard's action key is set to Search, and
 * pressing it calls data.keyBoardAction.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Search field drawn from [data]: each keystroke is reported as a ComponentChangedEvent under
 * data.onEventKey and to [onValueChange]; the caller feeds the text back through data.value.
 */
@Composable
fun GenericSearchBar(
    data: SearchBarData,
    event: ((CommonEvent) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
) {
    Box(modifier = data.containerModifier) {
        // The event is sent before onValueChange runs, and a null callback is skipped. The text
        // style falls back to the theme's bodyRegular, and data.textColor sets the colour in
        // either case. The placeholder style falls back first to data.textStyle, then to
        // bodyRegular.
        TextField(
            value = data.value,
            onValueChange = { text ->
                event?.invoke(CommonEvent.ComponentChangedEvent(data.onEventKey, text))
                onValueChange?.invoke(text)
            },
            modifier = data.fieldModifier,
            textStyle = (data.textStyle ?: RtaOneTheme.typography.bodyRegular).copy(color = data.textColor),
            placeholder = {
                Text(
                    text = data.placeHolderText,
                    color = data.placeHolderColor,
                    style = data.placeHolderStyle ?: data.textStyle ?: RtaOneTheme.typography.bodyRegular,
                )
            },
            leadingIcon = if (data.leadingIconVisible) {
                {
                    // A hidden icon is passed as null rather than as an empty lambda, so TextField
                    // leaves no room for it.
                    IconButton(onClick = data.leadingIconClick) {
                        // Color.Unspecified keeps the drawable's own colours instead of tinting
                        // them.
                        Icon(
                            painter = painterResource(id = data.searchIcon),
                            contentDescription = "Search",
                            tint = Color.Unspecified,
                        )
                    }
                }
            } else null,
            trailingIcon = if (data.trailingIconVisible) {
                {
                    // The trailing slot draws data.recordIcon and runs data.trailingIconClick,
                    // independently of the leading icon.
                    IconButton(onClick = data.trailingIconClick) {
                        Icon(
                            painter = painterResource(id = data.recordIcon),
                            contentDescription = "Record",
                            tint = Color.Unspecified,
                        )
                    }
                }
            } else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { data.keyBoardAction() }),
            shape = RoundedCornerShape(data.cornerRadius.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = data.backgroundColor,
                cursorColor = data.cursorColor,
                focusedIndicatorColor = data.focusedIndicatorColor,
                unfocusedIndicatorColor = data.unfocusedIndicatorColor
            ),
        )
    }
}
