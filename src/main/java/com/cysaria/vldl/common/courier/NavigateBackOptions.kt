/*
 * Applied to a NavOptionsBuilder, pops the back stack up to and including the courier step
 * destination's route.
 */
package com.cysaria.vldl.common.courier

import androidx.navigation.NavOptionsBuilder

private data object NavigateBackOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("courierDestination/{totalSteps}/{currentStep}") {
            inclusive = true
        }
    }
}
