/*
 * Renders the company name input only while uiState.isOffice is true, using the same animation,
 * padding, loader-based disabling and Next keyboard action as the other address fields. It holds
 * no text of its own: the value is read from uiState.companyName and each keystroke goes straight
 * to companyNameChanged.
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

/** Company name field, shown for office addresses only. */
@Composable
internal fun CompanyNameItem(
  columnScope: ColumnScope,
  uiState: CourierState,
  companyNameChanged: (String) -> Unit,
) {
  with(columnScope) {
    // Apartment flags are not checked, so this field stays hidden for apartments even while the
    // shared number field is shown.
    AnimatedVisibility(
      visible = uiState.isOffice,
      modifier = Modifier.padding(top = 15.dp),
    ) {

      // No check runs here; the error message shows only when the state sets showCompanyNameError.
      GenericTextInputLayout(
        modifier = Modifier.padding(top = 16.dp),
        input = uiState.companyName,
        label = stringResource(id = R.string.company_name_label),
        supportingText = stringResource(id = R.string.company_name_label),
        enable = !uiState.fieldsLoader,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        errorMsg = stringResource(id = R.string.common_company_name_error_text),
        showError = uiState.showCompanyNameError,
        onValueChange = {
          companyNameChanged(it)
        },
      )

    }
  }
}
