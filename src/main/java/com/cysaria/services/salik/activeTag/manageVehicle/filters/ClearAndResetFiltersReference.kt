/*
 * Adapts a TollManageVehicleFilterVM into a no-argument callback that calls its
 * clearAndResetFilters.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ClearAndResetFiltersReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        TollManageVehicleFilterVM::class.java,
        "clearAndResetFilters",
        "clearAndResetFilters()V",
        0
    ), Function0<Unit> {
    /**
     * A receiver of another type is not caught at construction, only here as a ClassCastException.
     */
    override fun invoke() {
        (this.receiver as TollManageVehicleFilterVM).clearAndResetFilters()
    }
}
