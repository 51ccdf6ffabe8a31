/*
 * Shows an optional building name field only while the state marks the address as an apartment or
 * an office. The field's text, border state and error visibility all come from CourierDriverState.
 * Edits and focus changes go back through the events callback under the AddressTypeEventsKey
 * names, so the state holder must handle those keys for buildingName to change.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.R

@Composable
fun ColumnScope.ApartmentOrOfficeFields(
    state: CourierDriverState,
    events: (CommonEvent) -> Unit
) {
    // The block animates in and out as either flag changes, and this code leaves buildingName
    // untouched when the block hides.
    AnimatedVisibility(
        modifier = Modifier.padding(top = 15.dp),
        visible = state.isApartment || state.isOffice
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Text(
                    text = stringResource(id = R.string.appartment_building_label),
                    color = color_53565A,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 12.sp,
                )

                RTAOneTextField(
                    modifier = Modifier.padding(top = 4.dp),
                    label = stringResource(id = R.string.appartment_building_label),
                    text = state.buildingName,
                    isMandatory = false,
                    events = events,
                    focusedEventKey = AddressTypeEventsKey.BuildingNameFocused.name,
                    inputEventKey = AddressTypeEventsKey.BuildingNameChanged.name,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    borderState = state.borderBN,
                )

                AnimatedVisibility(
                    visible = state.showBuildingNameError,
                    content = { AddressVerificationError() },
                )
            },
        )
    }
}
