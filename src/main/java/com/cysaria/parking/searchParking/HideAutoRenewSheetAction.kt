/*
 * Function value that sets the given boolean state to false whenever it is called.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class HideAutoRenewSheetAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
