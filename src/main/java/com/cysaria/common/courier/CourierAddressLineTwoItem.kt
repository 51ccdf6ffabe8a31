/*
 * Shows the second address line as a text field that is always visible. Its text, error flag and
 * error message come from CourierState, and each edit goes to addressLineTwoChanged, so the text
 * changes only once the caller updates uiState. Unlike the building-name field, it needs no
 * ColumnScope and has no animation.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout

@Composable
fun CourierAddressLineTwoItem(
    lazyItemScope: LazyItemScope,
    uiState: CourierState,
    addressLineTwoChanged: (String) -> Unit
) {
    // The same string resource is used for both the label and the placeholder.
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 16.dp),
        inputText = uiState.addressLineTwo,
        labelText = stringResource(id = R.string.address_line_second_label),
        shouldClearFocus = !uiState.fieldsLoader,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        textInputChanged = { addressLineTwoChanged(it) },
        placeholderText = stringResource(id = R.string.address_line_second_label),
        isError = uiState.showAddressLineTwoError,
        errorMessage = stringResource(R.string.common_address_line_error_text),
    )
}
