/*
 * Flips the shared Boolean state on each call, toggling whatever reads it.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState

class ToggleShowDetails( private val showDetails: MutableState<Boolean>):()->Unit{
    override fun invoke() {
        showDetails.value = !showDetails.value
    }
}
