/*
 * Adapts a TollManageVehicleFilterVM into a no-argument callback that calls its
 * applyAndSaveFilter.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ApplyAndSaveFilterReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver, TollManageVehicleFilterVM::class.java,
        "applyAndSaveFilter",
        "applyAndSaveFilter()V",
        0
    ), Function0<Unit> {
    /**
     * The receiver is typed Any, so a wrong object only fails here, with a ClassCastException.
     */
    override fun invoke() {
        (this.receiver as TollManageVehicleFilterVM).applyAndSaveFilter()
    }
}
