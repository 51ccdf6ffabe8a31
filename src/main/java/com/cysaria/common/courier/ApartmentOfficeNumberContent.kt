/*
 * Renders the apartment or office number input inside a Column and animates it in when the state
 * marks the address as either an apartment or an office. The shown text always comes from
 * uiState.apartmentNumber, and each edit is only forwarded through apartmentOfficeNumberChanged,
 * so the caller must store the new value back into CourierState for the field to change.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout

/** Apartment / office number field, shown for apartment and office addresses. */
@Composable
internal fun ApartmentOfficeNumberItem(
    columnScope: ColumnScope,
    uiState: CourierState,
    apartmentOfficeNumberChanged: (String) -> Unit,
) {
    // The ColumnScope receiver makes the column-aware AnimatedVisibility overload apply, so the
    // field expands and shrinks vertically as it appears and disappears.
    with(columnScope) {
        AnimatedVisibility(
            visible = uiState.isApartment || uiState.isOffice,
            modifier = Modifier.padding(top = 15.dp),
        ) {

            // A shown field sits 15 + 16 = 31 dp below the item above it. Input is disabled while
            // fieldsLoader is true, and the error text appears only when showApartmentNumberError
            // is set.
            GenericTextInputLayout(
                modifier = Modifier.padding(top = 16.dp),
                input = uiState.apartmentNumber,
                label = stringResource(id = R.string.appartment_office_number_label),
                supportingText = stringResource(id = R.string.appartment_office_number_label),
                enable = !uiState.fieldsLoader,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                errorMsg = stringResource(id = R.string.common_apartment_number_error_text),
                showError = uiState.showApartmentNumberError,
                onValueChange = {
                    apartmentOfficeNumberChanged(it)
                },
            )

        }
    }
}
