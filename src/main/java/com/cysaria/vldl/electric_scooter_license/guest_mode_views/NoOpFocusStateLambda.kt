/*
 * Accepts a FocusState and ignores it, so focus changes trigger nothing.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.ui.focus.FocusState

private object NoOpFocusStateLambda : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {}
}
