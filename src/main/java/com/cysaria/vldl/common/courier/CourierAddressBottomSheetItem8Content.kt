/*
 * Builds the villa-number input: a grey 12 sp label, a numeric text field, and an error block
 * stacked beneath them. The field displays state.villaNumber and receives the events callback
 * along with value-change and focus-change key names. Edits are therefore reported through events
 * rather than handled here. The number keyboard and Next action match the room-number field.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.RtaOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

@Composable
internal fun AnimatedVisibilityScope.CourierAddressBottomSheetItem8Content(
    state: CourierDriverState,
    events: (CommonEvent) -> Unit,
    dirty: Int
) {
    // AnimatedVisibilityScope is not itself a layout, so this Column stacks the label, field and
    // error top to bottom, aligned to the start edge.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Text(
            text = stringResource(id = R.string.villa_number_label), color = Color_53565A,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // The event keys are the enum constants' names, such as "VillaNumberChanged", so renaming
        // a constant changes the string that is sent. The red border follows state.borderVN,
        // independently of showVillaNumberError, so the border and the message can differ.
        RtaOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            placeholder = stringResource(id = R.string.villa_number_label),
            text = state.villaNumber,
            isError = state.borderVN,
            events = events,
            disableColor = false,
            onFocusChangeEventKey = AddressTypeEventsKey.VillaNumberFocused.name,
            onValueChangeEventKey = AddressTypeEventsKey.VillaNumberChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        )
        // Inside the Column this uses the ColumnScope overload, so the error block expands and
        // shrinks vertically beneath the field.
        AnimatedVisibility(visible = state.showVillaNumberError) {
            CourierAddressBottomSheetLambda7()
        }
    }
}
