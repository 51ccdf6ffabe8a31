/*
 * Renders the hotel name text input, reading each shown value from a CourierState snapshot. Typed
 * text goes out through HotelNameChangedHandler to hotelNameChanged, so the field keeps no text of
 * its own and displays uiState.hotelName as of the latest recomposition. Hint and label both use
 * the hotel name label string.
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

internal class HotelNameField(
    private val uiState: CourierState,
    private val hotelNameChanged: (String) -> Unit,
    private val dirty: Int
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override operator fun invoke(thisAnimatedVisibility: AnimatedVisibilityScope) {
        val hint: String = stringResource(R.string.hotel_name_label)
        val modifier: Modifier = Modifier.padding(top = 16.dp)
        val text: String = uiState.hotelName
        val label: String = stringResource(R.string.hotel_name_label)
        // Input is disabled whenever fieldsLoader is true and is enabled again once it turns
        // false.
        val enabled: Boolean = !uiState.fieldsLoader
        // Plain text keyboard; the Next action asks to move focus on rather than submit.
        val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        // The error flag is read from state; this field does no validation of its own.
        val showHotelNameError: Boolean = uiState.showHotelNameError
        val errorMessage: String = stringResource(R.string.common_hotel_name_error_text)
        // Keyed on the callback, so the handler object is rebuilt only when a different callback
        // is passed.
        val onTextChanged: (String) -> Unit = remember(hotelNameChanged) {
            HotelNameChangedHandler(hotelNameChanged)
        }
        GenericTextInputLayout(
            modifier = modifier,
            primaryValue = text,
            keyboardOptions = keyboardOptions,
            onPrimaryTextChanged = onTextChanged,
            enabled = enabled,
            hint = hint,
            label = label,
            showError = showHotelNameError,
            errorMessage = errorMessage
        )
    }
}
