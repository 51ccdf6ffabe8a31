/*
 * Factory whose each invocation returns a new MutableState<Boolean> starting at false, which
 * Compose observes for recomposition.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AutoRenewConfirmationSheetVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        value = false
    )
}
