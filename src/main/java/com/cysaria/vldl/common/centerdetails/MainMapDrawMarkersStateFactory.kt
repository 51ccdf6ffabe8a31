/*
 * Each invoke returns a new MutableState set to true, so no two callers share one.
 */
package com.cysaria.vldl.common.centerdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MainMapDrawMarkersStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
