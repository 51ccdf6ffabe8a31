/*
 * Stops the loader and moves to the courier flow once a delivery transaction has been created.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal class AramexNavigateToCourierBuilder(
    private val model: MainRenewVehicleViewModel
) : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = false
        // The step count and current step are read from the builder whose state is being rebuilt.
        model.navigateToCourier(
            builder.numberOfSteps,
            builder.currentLicenceServiceStep
        )
    }
}
