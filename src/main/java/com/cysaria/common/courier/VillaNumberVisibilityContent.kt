/*
 * Renders the villa-number text input shown inside VillaNumberItem's animated content. It takes
 * the value, the enabled state and the error flag from the shared CourierState and reports each
 * edit through the supplied callback. A remembered listener keeps the callback parameter stable
 * across recompositions of GenericTextInputLayout.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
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

internal class VillaNumberVisibilityContent(
    private val uiState: CourierState,
    private val villaNumberChanged: (String) -> Unit,
    private val dirty: Int,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override operator fun invoke(it: AnimatedVisibilityScope) {
    val modifier = Modifier.padding(top = 16.dp)
    val villaNumber = uiState.villaNumber
    val label = stringResource(R.string.villa_number_label)
    val hint = stringResource(R.string.villa_number_label)
    // The field is editable only while uiState.fieldsLoader is false.
    val enabled = !uiState.fieldsLoader
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
        ImeAction.Next)
    val showError = uiState.showVillaNumberError
    val errorText = stringResource(R.string.common_vila_number_error_text)
    val onChange = villaNumberChanged
    // Keyed on onChange, a new VillaNumberChangeListener is created only when the callback
    // instance changes; otherwise the previous one is returned.
    val remembered = remember(onChange) { VillaNumberChangeListener(onChange) }
    GenericTextInputLayout(
      modifier = modifier,
      primaryValue = villaNumber,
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
