/*
 * Renders the room number input only while uiState.isHotel is true, with the same layout and
 * keyboard settings as the other address fields. The value comes from uiState.roomNumber and every
 * edit is passed to roomNumberChanged, so the caller owns the text.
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

/**
 * Room number field, shown only for hotel addresses.
 */
@Composable
internal fun RoomNumberItem(
  columnScope: ColumnScope,
  uiState: CourierState,
  roomNumberChanged: (String) -> Unit,
) {
  with(columnScope) {
    // Only the hotel flag is read, so the apartment and office flags have no effect on this field.
    AnimatedVisibility(
      visible = uiState.isHotel,
      modifier = Modifier.padding(top = 15.dp),
    ) {

      // The error text appears only when showRoomNumberError is set, and Next moves focus on to
      // the following field.
      GenericTextInputLayout(
        modifier = Modifier.padding(top = 16.dp),
        input = uiState.roomNumber,
        label = stringResource(id = R.string.room_number_label),
        supportingText = stringResource(id = R.string.room_number_label),
        enable = !uiState.fieldsLoader,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        errorMsg = stringResource(id = R.string.common_room_number_error_text),
        showError = uiState.showRoomNumberError,
        onValueChange = {
          roomNumberChanged(it)
        },
      )

    }
  }
}
