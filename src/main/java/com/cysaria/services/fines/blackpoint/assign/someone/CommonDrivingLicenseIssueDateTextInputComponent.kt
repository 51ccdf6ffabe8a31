/*
 * Wraps a shared text input layout as a required driving-license issue-date field whose value
 * lives with the caller, read through a getter and written through a setter. The preview keeps
 * that value in remembered Compose state so the field can be shown and edited on its own.
 */
package com.cysaria.services.fines.blackpoint.assign.someone

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout

/**
 * Holds no state of its own: the text comes from getSelectedValue on each composition, and edits
 * go out through setSelectedValue.
 */
@Composable
fun CommonDrivingLicenseIssueDateTextInputComponent(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 8.dp, bottom = 24.dp),
    getSelectedValue: () -> String?,
    setSelectedValue: (String) -> Unit,
) {
    // Before any value is set, the getter's null is passed on as an empty string.
    GenericTextInputLayout(
        modifier = modifier,
        textValue = getSelectedValue() ?: "",
        isMandatory = true,
        headerValue = stringResource(R.string.label_driving_license_issue_date_required),
        setTextValue = {
            setSelectedValue(it)
        },
        isInputTypeClickable = true,
        placeholderValue = stringResource(R.string.common_emirates_id_expiry_placeholder)
    )
}

@Preview
@Composable
private fun ComponentTest_Preview() {
    // Starts as null, so the field first shows empty text; a write in the setter triggers
    // recomposition, and the getter then returns the new value.
    var selectedValue: String? by remember { mutableStateOf(null) }
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        CommonDrivingLicenseIssueDateTextInputComponent(
            getSelectedValue = {
                selectedValue
            },
        ) {
            // This trailing lambda binds to setSelectedValue, the last parameter.
            selectedValue = it
        }
    }
}
