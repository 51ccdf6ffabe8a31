package com.cysaria.common.courier

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout

/**
 * Lazy list item for address line one; unlike the room and villa fields it is always shown, with
 * no AnimatedVisibility wrapper.
 */
@OptIn(ComposeCompilerApi::class)
internal class AddressLineOneItem(
    private val uiState: CourierState,
    private val addressLineOneChanged: (String) -> Unit,
    private val dirty: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips recomposition when the parent reports no changes and the composer allows skipping.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
        return
    }
    if (isTraceInProgress()) {
      traceEventStart(-617925687, changed, -1,
          "com.cysaria.common.courier.CourierAddressScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressScreen.kt:310)")
    }
    val modifier = Modifier.padding(top = 16.dp)
    val addressLineOne = uiState.addressLineOne
    val label = stringResource(R.string.address_line_first_label, composer, 0)
    // Hint reuses the label string, so both show the same text.
    val hint = stringResource(R.string.address_line_first_label, composer, 0)
    // The field is disabled while fieldsLoader is true, so input is blocked during loading.
    val enabled = !uiState.fieldsLoader
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
        ImeAction.Next)
    // The error flag comes from showAddressLineError, not a per-line flag.
    val showError = uiState.showAddressLineError
    val errorText = stringResource(R.string.common_address_line_error_text, composer, 0)
    val onChange = addressLineOneChanged
    // The listener is rebuilt only when addressLineOneChanged changes or nothing is stored yet;
    // otherwise the stored instance is reused, so the text field keeps the same callback.
    composer.startReplaceableGroup(1157296644)
    sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
    val listenerChanged = composer.changed(onChange)
    var remembered = composer.rememberedValue()
    // Composer.Empty marks the first composition, when no listener has been stored.
    if (listenerChanged || remembered == Composer.Empty) {
      val value = AddressLineOneChangeListener(onChange)
      composer.updateRememberedValue(value)
      remembered = value
    }
    composer.endReplaceableGroup()
    // Trailing ints: changed flags, then the mask of parameters left at their defaults
    GenericTextInputLayout(
      modifier,
      addressLineOne,
      null,
      null,
      null,
      keyboardOptions,
      remembered as (String) -> Unit,
      null,
      null,
      false,
      false,
      enabled,
      null,
      label,
      null,
      null,
      null,
      null,
      null,
      hint,
      showError,
      false,
      errorText,
      false,
      0,
      null,
      false,
      false,
      composer,
      196614,
      0,
      0,
      262657948,
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
