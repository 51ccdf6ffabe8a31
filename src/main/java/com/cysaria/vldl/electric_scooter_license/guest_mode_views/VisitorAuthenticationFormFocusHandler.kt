/*
 * Receives Compose FocusState updates and ignores them, reading none of the focus flags.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.ui.focus.FocusState

private object VisitorAuthenticationFormFocusHandler : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
    }
}
