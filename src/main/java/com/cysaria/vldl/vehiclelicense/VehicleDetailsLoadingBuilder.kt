/*
 * Starts a vehicle details request by showing the loader and clearing any earlier error message to
 * null.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal object VehicleDetailsLoadingBuilder : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = true
        builder.errorMessage = null
    }
}
