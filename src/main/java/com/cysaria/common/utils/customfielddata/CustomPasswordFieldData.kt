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

@Composable
fun customPasswordFieldData(
    editTextStyle: TextStyle,
    enabled:Boolean,
    color:Color,
    value :String,
    changedAction: String? = "PasswordChanged",
    focusedAction: String? = "PasswordFocused",
    visible: Boolean = true,
) = CustomEditTextInputData(
    isInstructionFieldNeeded = false,
    isEnabled = enabled,
    labelProperties = LabelProperties(
        label = stringResource(id = R.string.common_password_placeholder)
    ),
    errorProperties = ErrorProperties(
        error = stringResource(id = R.string.common_password_error),
        errorColor = color_E71425,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
    ),
    data = EditTextData(
        showHideIcon = visible,
        textStyle = editTextStyle,
        placeHolderColor = color_A7A9A9,
        placeHolder= stringResource(R.string.common_password_placeholder),
        focusedAction = focusedAction,
        changedAction = changedAction,
        value=value,
        textColor = color,
        passwordVisibility = false,
        inputType = KeyboardType.Password,
        cornerRadius = 6,
        padding = Padding(12, 0, 13, 13),
        internalPadding = Padding(0, 12, 0, 0),
        margin = Margin(0, 0, 0, 0),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        )
    ),
    outerPadding = Margin(0, 0, 12, 0)
)
