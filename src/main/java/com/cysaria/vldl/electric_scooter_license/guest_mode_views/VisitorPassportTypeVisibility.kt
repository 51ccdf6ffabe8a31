/*
 * Each call creates a separate Compose MutableState starting at false, so no two callers share one
 * flag.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VisitorPassportTypeVisibility:() -> MutableState<Boolean>{
    override operator fun invoke()
    :MutableState<Boolean> = mutableStateOf(false)
}
