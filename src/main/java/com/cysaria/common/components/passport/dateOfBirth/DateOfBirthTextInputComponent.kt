/*
 * Shows a date-of-birth field that picks its value from a platform date picker dialog. The public
 * composable reads the current value through a getter on each composition. A press opens the
 * dialog, seeded with that value, and the picked string goes back through the setter. The internal
 * composable draws the field and sends both a press on the field and a tap on the calendar icon to
 * the same open action. The caller owns the value; the preview keeps it in remembered state.
 */
package com.cysaria.common.components.passport.dateOfBirth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.rememberTextFieldPressInteractionSource
import com.cysaria.common.utils.DatePickerUtils

@Composable
fun CommonDateOfBirthTextInputComponent(
    getSelectedValue: () -> String?,
    setSelectedValue: (String) -> Unit,
    labelText: String = stringResource(R.string.common_date_of_birth),
    placeholderText: String = stringResource(R.string.common_emirates_id_expiry_placeholder),
    isDisableFutureDate: Boolean = false,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Read once per composition, and the dialog is seeded with this same snapshot, so it opens on
    // whatever the caller held when this composition ran.
    val dateOfBirth = getSelectedValue()

    DateOfBirthTextInputComponent(
        value = dateOfBirth,
        openDatePickerSheet = {
            focusManager.clearFocus()
            DatePickerUtils.showDatePickerDialog(
                context = context,
                initialDateValue = dateOfBirth,
                onDatePicked = { setSelectedValue(it) },
                isDisableFutureDate = isDisableFutureDate,
            )
        },
        labelText = labelText,
        placeholderText = placeholderText,
    )
}

@Composable
internal fun DateOfBirthTextInputComponent(
    value: String?,
    openDatePickerSheet: () -> Unit,
    labelText: String?,
    placeholderText: String?,
) {
    // The interaction source is remembered, so it would otherwise keep the first lambda it
    // captured; this wrapper makes every press call the latest open action passed in.
    val currentOpenDatePickerSheet by rememberUpdatedState(openDatePickerSheet)
    val interactionSource =
        rememberTextFieldPressInteractionSource(onClick = { currentOpenDatePickerSheet() })

    GenericTextInputLayout(
        value = value.orEmpty(),
        interactionSource = interactionSource,
        labelText = labelText,
        placeholderText = placeholderText,
        shouldShowEditTextIcon = true,
        editTextIconDrawable = R.drawable.ic_calendar,
        onEditTextIconClick = { currentOpenDatePickerSheet() },
        singleLine = true,
    )
}


@Preview
@Composable
private fun CommonDateOfBirthTextInputComponent_Preview() {
    // Starts empty, so the placeholder shows until a date is picked and written back through the
    // setter.
    var value by remember { mutableStateOf<String?>(null) }
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        CommonDateOfBirthTextInputComponent(
            getSelectedValue = { value },
            setSelectedValue = { value = it },
        )
    }
}
