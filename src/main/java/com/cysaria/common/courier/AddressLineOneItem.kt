/*
 * Renders the first address-line input as a lazy-list item. It reads the text, the enabled state
 * and the error flag from the shared CourierState, and reports edits through the supplied
 * callback. Each composition emits one GenericTextInputLayout. The change listener is remembered
 * so it keeps its identity across recompositions.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout

internal class AddressLineOneItem(
    private val uiState: CourierState,
    private val addressLineOneChanged: (String) -> Unit,
    private val dirty: Int,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(itemScope: LazyItemScope) {
    val modifier = Modifier.padding(top = 16.dp)
    val addressLineOne = uiState.addressLineOne
    val label = stringResource(R.string.address_line_first_label)
    val hint = stringResource(R.string.address_line_first_label)
    // The field is editable only while uiState.fieldsLoader is false.
    val enabled = !uiState.fieldsLoader
    // Next asks the keyboard to move focus onward rather than submit.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
        ImeAction.Next)
    val showError = uiState.showAddressLineError
    val errorText = stringResource(R.string.common_address_line_error_text)
    val onChange = addressLineOneChanged
    // Keyed on onChange, the same listener instance is reused until a different callback arrives,
    // so GenericTextInputLayout receives a stable parameter.
    val remembered = remember(onChange) { AddressLineOneChangeListener(onChange) }
    GenericTextInputLayout(
      modifier = modifier,
      primaryValue = addressLineOne,
      keyboardOptions = keyboardOptions,
      onPrimaryTextChanged = remembered,
      enabled = enabled,
      hint = hint,
      label = label,
      showError = showError,
      errorMessage = errorText
    )
  }
}
