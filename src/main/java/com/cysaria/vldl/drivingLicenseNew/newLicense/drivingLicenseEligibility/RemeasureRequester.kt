/*
 * Callback that forces a remeasure by flipping a boolean state and marking the inline constraint
 * set dirty.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke(): Unit {
        // Flipping changes the value on every call, so the measure policy reading it always
        // reruns.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.isKnownDirty = true
    }
}
