/*
 * Adapts a TollManageVehicleFilterVM into a one-string callback that forwards each entered plate
 * number to onChangePlateNumber.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnChangePlateNumberReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver, TollManageVehicleFilterVM::class.java,
        "onChangePlateNumber",
        "onChangePlateNumber(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    /**
     * p1 is passed through unchanged, with no trimming or checks here.
     */
    override fun invoke(p1: String) {
        (this.receiver as TollManageVehicleFilterVM).onChangePlateNumber(p1)
    }
}
