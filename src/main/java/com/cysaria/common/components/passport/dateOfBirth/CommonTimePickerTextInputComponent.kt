/*
 * Composable that shows a date-of-birth style text field and, when tapped, opens a time picker
 * dialog. The picked time is written back through setSelectedValue.
 */
package com.cysaria.common.components.passport.dateOfBirth

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.utils.DatePickerUtils

@Composable
fun CommonTimePickerTextInputComponent(
    getSelectedValue: () -> String,
    setSelectedValue: (String) -> Unit,
    label: String = stringResource(id = R.string.common_date_of_birth),
    placeholder: String = stringResource(R.string.common_emirates_id_expiry_placeholder),
    is24Hour: Boolean = false
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The value is read on each recomposition, so the field text and the dialog's starting value
    // follow the caller's state. A picked time shows only once setSelectedValue changes what
    // getSelectedValue returns.
    val value = getSelectedValue()
    // Focus is cleared before the dialog opens, so the text field does not stay focused behind it.
    DateOfBirthTextInputComponent(
        value,
        openDatePickerSheet = {
            focusManager.clearFocus()
            val callBackFunction: (String) -> Unit = { newValue -> setSelectedValue(newValue) }
            DatePickerUtils.showTimePickerDialog(context, value, callBackFunction, is24Hour)
        },
        labelText = label,
        placeholderText = placeholder
    )
}
