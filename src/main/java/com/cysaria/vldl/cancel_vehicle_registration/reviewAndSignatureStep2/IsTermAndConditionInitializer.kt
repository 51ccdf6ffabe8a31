/*
 * Returns a new MutableState starting at false on every call, so callers never share one state
 * holder.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsTermAndConditionInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
