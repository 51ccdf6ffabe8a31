/*
 * Renders the first address line of the courier address sheet: a small label, a text field bound
 * to the driver state, and an error message that animates in below the field. The field does not
 * handle edits or focus itself; it reports them through the events callback under the names of
 * AddressLineOneChanged and AddressLineOneFocused, so the text, border color and error flag change
 * only when the state is updated elsewhere.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

import com.cysaria.vldl.R

class CourierAddressBottomSheetItem9(
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The label uses the same string resource as the field's hint.
            Text(
                text = stringResource(R.string.address_line_one_label),

                modifier = Modifier.padding(top = 15.dp),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            RTAOneTextField(
                modifier = Modifier.padding(top = 4.dp),
                hint = stringResource(id = R.string.address_line_one_label),
                text = state.addressLineOne,
                borderColor = state.borderAddressLineOne,
                false,
                eventsListener = events,
                onFocusChangedEvent = AddressTypeEventsKey.AddressLineOneFocused.name,
                onValueChangedEvent = AddressTypeEventsKey.AddressLineOneChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            )
            // The error's visibility follows showAddressLineError alone, while the field's border
            // color is driven separately by borderAddressLineOne.
            AnimatedVisibility(
                visible = state.showAddressLineError,
            ) {
                ShowError()
            }
        }


    }

}
