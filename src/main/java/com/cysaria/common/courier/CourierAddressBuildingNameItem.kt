/*
 * Shows a building-name text field in a column only while the address is an apartment or an
 * office, and animates it in and out as that changes. The text and error flag come from
 * CourierState. Each edit goes only to buildingNameChanged, so the shown text changes only once
 * the caller updates uiState.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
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
fun ColumnScope.CourierAddressBuildingNameItem(
    lazyItemScope: LazyItemScope,
    uiState: CourierState,
    buildingNameChanged: (String) -> Unit
) {
    // Both the wrapper and the field add top padding, so a visible field sits 31 dp below the item
    // before it (15 + 16).
    AnimatedVisibility(
        visible = uiState.isApartment || uiState.isOffice,
        modifier = Modifier.padding(top = 15.dp)
    ) {
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 16.dp),
            inputText = uiState.buildingName,
            labelText = stringResource(id = R.string.appartment_building_label),
            shouldClearFocus = !uiState.fieldsLoader,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            textInputChanged = { buildingNameChanged(it) },
            placeholderText = stringResource(id = R.string.appartment_building_label),
            isError = uiState.showBuildingNameError,
            errorMessage = stringResource(R.string.common_building_name_error_text)
        )
    }
}
