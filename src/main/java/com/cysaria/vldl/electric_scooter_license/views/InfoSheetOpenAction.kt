/*
 * Callback that sets the given Boolean state to true, so Compose code reading that state
 * recomposes with the sheet open.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class InfoSheetOpenAction(private val isInfoSheetOpenState: MutableState<Boolean>) : () -> Unit { override operator fun invoke() { this.isInfoSheetOpenState.value = true }
}
