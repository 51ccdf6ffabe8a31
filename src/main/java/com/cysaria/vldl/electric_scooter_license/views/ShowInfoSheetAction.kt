package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

/**
 * Action that sets the info sheet open state to true.
 */
internal class ShowInfoSheetAction(private val isInfoSheetOpen: MutableState<Boolean>) : Function0<Unit> {

    /**
     * Invokes the action which updates the isInfoSheetOpen state to true
     */
    override fun invoke() {
        // Setting true when already true is a no-op, so repeated taps open nothing extra.
        isInfoSheetOpen.value = true
    }
}
