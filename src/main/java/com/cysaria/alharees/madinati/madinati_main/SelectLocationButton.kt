/*
 * Produces ButtonData for an outline button that is always enabled, shows the location-select
 * label and calls openMapSheet on click; it is composable because stringResource reads from
 * composition.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.alharees.R
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.data.ButtonData

@Composable
fun SelectLocationButton(
    openMapSheet: () -> Unit,
): ButtonData = PrimaryOutlineButton(
    onClick = openMapSheet,
    enabled = true,
    text = stringResource(R.string.madinati_location_select_btn)
)
