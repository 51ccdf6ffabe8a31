/*
 * Starts an event request by clearing any earlier error message to null and showing the loader.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal object EventsLoadingBuilder : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.errorMessage = null
        builder.loader = true
    }
}
