package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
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
 * Content shown inside the villa-number AnimatedVisibility; it renders one text field bound to
 * uiState.villaNumber.
 */
@OptIn(ComposeCompilerApi::class)
internal class VillaNumberVisibilityContent(
    private val uiState: CourierState,
    private val villaNumberChanged: (String) -> Unit,
    private val dirty: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  public override fun invoke(
    it: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(-756298990, changed, -1,
          "com.cysaria.common.courier.CourierAddressScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressScreen.kt:293)")
    }
    val modifier = Modifier.padding(top = 16.dp)
    val villaNumber = uiState.villaNumber
    val label = stringResource(R.string.villa_number_label, composer, 0)
    // Hint reuses the label string, so both show the same text.
    val hint = stringResource(R.string.villa_number_label, composer, 0)
    // The field is disabled while fieldsLoader is true, so edits can't race a pending load.
    val enabled = !uiState.fieldsLoader
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction =
        ImeAction.Next)
    val showError = uiState.showVillaNumberError
    val errorText = stringResource(R.string.common_vila_number_error_text, composer, 0)
    val onChange = villaNumberChanged
    // The listener is rebuilt only when villaNumberChanged changes or nothing is stored yet,
    // keeping the callback stable across recompositions.
    composer.startReplaceableGroup(1157296644)
    sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
    val listenerChanged = composer.changed(onChange)
    var remembered = composer.rememberedValue()
    // Composer.Empty marks the first composition, when no listener has been stored.
    if (listenerChanged || remembered == Composer.Empty) {
      val value = VillaNumberChangeListener(onChange)
      composer.updateRememberedValue(value)
      remembered = value
    }
    composer.endReplaceableGroup()
    // Trailing ints: changed flags, then the mask of parameters left at their defaults
    GenericTextInputLayout(
      modifier,
      villaNumber,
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
