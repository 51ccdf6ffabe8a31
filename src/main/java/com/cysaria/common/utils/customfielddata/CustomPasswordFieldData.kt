package com.cysaria.common.utils.customfielddata

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.color_A7A9A9

/**
 * Password field data for CustomTextField(renderOnlyPassword = true): isError shows the error line,
 * color is the border, the two event names key the changed and focused CommonEvents, and
 * enableState disables the field (e.g. while a request runs).
 */
@Composable
fun customPasswordFieldData(
    editTextStyle: TextStyle,
    isError: Boolean,
    color: Color,
    value: String,
    eventName: String = "PasswordChanged",
    freezeEventName: String = "PasswordFocused",
    enableState: Boolean = true,
) = CustomEditTextInputData(
    labelVisible = true,
    errorVisible = isError,
    labelProperties = LabelProperties(
        text = stringResource(id = R.string.common_password_placeholder)
    ),
    errorProperties = ErrorProperties(
        text = stringResource(id = R.string.common_password_error),
        textColor = color_E71425,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
    ),
    editText = EditTextData(
        textStyle = editTextStyle,
        placeholderColor = color_A7A9A9,
        placeholderText = stringResource(R.string.common_password_placeholder),
        onEventFocusedKey = freezeEventName,
        onEventKey = eventName,
        value = value,
        borderStokeColor = color,
        enable = enableState,
        keyboardType = KeyboardType.Password,
        cornerRadius = 6,
        textPadding = Padding(12, 0, 13, 13),
        iconPadding = Padding(0, 12, 0, 0),
        margin = Margin(0, 0, 0, 0),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        )
    ),
    containerMargin = Margin(0, 0, 12, 0)
)
