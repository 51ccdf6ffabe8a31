/*
 * Renders a passport-number text field through GenericTextInputLayout with a title, a subtitle and
 * a Next keyboard action, flagging an error only for typed text that PassportUtils rejects.
 */
package com.cysaria.common.components.passport.passportNumber

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.passport.utils.PassportUtils

@Composable
fun PassportNumberTextInputComponent(
    passportNumberValue: String?,
    onValueChange: (String) -> Unit
) {
    // rememberUpdatedState keeps the latest callback from each recomposition, so the field always
    // calls the newest lambda passed in.
    val updatedOnValueChange by rememberUpdatedState(onValueChange)
    val title = stringResource(R.string.spr_title_passport_number)
    val subTitle = stringResource(R.string.spr_title_passport_number_subtitle)

    // A null value is shown as an empty field, and isError stays false for null or empty text, so
    // a blank field is not flagged before the user types.
    GenericTextInputLayout(
        title = title,
        subtitle = subTitle,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        value = passportNumberValue.orEmpty(),
        onValueChange = updatedOnValueChange,
        isError = !passportNumberValue.isNullOrEmpty() && !PassportUtils.isValidPassportNumber(passportNumberValue),
    )
}
