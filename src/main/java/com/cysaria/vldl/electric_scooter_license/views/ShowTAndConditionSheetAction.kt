package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

/**
 * Action that sets the terms and conditions sheet visibility state to true.
 */
internal class ShowTAndConditionSheetAction(private val isTAndConditionSheetVisible: MutableState<Boolean>) : Function0<Unit> {

    /**
     * Invokes the action which updates the isTAndConditionSheetVisible state to true
     */
    override fun invoke() {
        // Only ever sets true; hiding the sheet again is left to whoever else holds the same
        // state.
        isTAndConditionSheetVisible.value = true
    }
}
