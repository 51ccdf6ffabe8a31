/*
 * Renders the department name input only while uiState.isOffice is true, so it appears and
 * disappears together with the company name field. The value is read from uiState.departmentName,
 * edits are forwarded to departmentNameChanged, and it is disabled while fieldsLoader is true.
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

/** Department name field, shown for office addresses only; it has no error state. */
@Composable
internal fun DepartmentNameItem(
  columnScope: ColumnScope,
  uiState: CourierState,
  departmentNameChanged: (String) -> Unit,
) {
  with(columnScope) {
    AnimatedVisibility(
      visible = uiState.isOffice,
      modifier = Modifier.padding(top = 15.dp),
    ) {

      // Unlike the other address fields, no errorMsg or showError is passed, so CourierState has
      // no way to flag this field as invalid here.
      GenericTextInputLayout(
        modifier = Modifier.padding(top = 16.dp),
        input = uiState.departmentName,
        label = stringResource(id = R.string.department_name_label),
        supportingText = stringResource(id = R.string.department_name_label),
        enable = !uiState.fieldsLoader,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        onValueChange = {
          departmentNameChanged(it)
        },
      )

    }
  }
}
