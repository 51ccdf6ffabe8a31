/*
 * Renders the floor number text input, reading each shown value from a CourierState snapshot.
 * Typed text goes out through FloorNumberChangedHandler to floorNumberChanged, so the field keeps
 * no text of its own and displays uiState.floorNumber as of the latest recomposition. Hint and
 * label both use the floor number label string.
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

internal class FloorNumberField(
    private val uiState: CourierState,
    private val floorNumberChanged: (String) -> Unit,
    private val dirty: Int
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override operator fun invoke(thisAnimatedVisibility: AnimatedVisibilityScope) {
        val hint: String = stringResource(R.string.floor_number_label)
        val modifier: Modifier = Modifier.padding(top = 16.dp)
        val text: String = uiState.floorNumber
        val label: String = stringResource(R.string.floor_number_label)
        // Input is disabled whenever fieldsLoader is true and is enabled again once it turns
        // false.
        val enabled: Boolean = !uiState.fieldsLoader
        // Numeric keyboard; the Next action asks to move focus on rather than submit.
        val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
        // The error flag is read from state; this field does no validation of its own.
        val showFloorNumberError: Boolean = uiState.showFloorNumberError
        val errorMessage: String = stringResource(R.string.common_floor_number_error_text)
        // Keyed on the callback, so the handler object is rebuilt only when a different callback
        // is passed, not on every recomposition.
        val onTextChanged: (String) -> Unit = remember(floorNumberChanged) {
            FloorNumberChangedHandler(floorNumberChanged)
        }
        GenericTextInputLayout(
            modifier = modifier,
            primaryValue = text,
            keyboardOptions = keyboardOptions,
            onPrimaryTextChanged = onTextChanged,
            enabled = enabled,
            hint = hint,
            label = label,
            showError = showFloorNumberError,
            errorMessage = errorMessage
        )
    }
}
