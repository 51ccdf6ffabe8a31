/*
 * Shows the dial code from the change-phone view state as grey body text. The text is centred in a
 * box that fills the row's height and has 12.dp on each side.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterChangePhoneVisitorViewState

/** The dial-code card of the guest's change-phone row: the code that is sent before the new number. */
@Composable
fun EScooterChangePhoneVisitorCardContent(viewState: State<EScooterChangePhoneVisitorViewState>) {
    // fillMaxHeight takes whatever height the parent allows, so Alignment.Center keeps the code
    // vertically centred however tall the row is.
    Box(modifier = Modifier.fillMaxHeight().padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
        // Reading viewState.value here makes this composable recompose when the phone code in the
        // state changes.
        Text(
            text = viewState.value.phoneCode,
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular,
        )
    }
}
