/*
 * Adapts a TollManageVehicleFilterVM into a one-string callback that forwards each entered tag
 * number to onChangeTagNumber.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnChangeTagNumberReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        TollManageVehicleFilterVM::class.java,
        "onChangeTagNumber",
        "onChangeTagNumber(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    /**
     * p1 goes through as is; this class does no trimming or validation.
     */
    override fun invoke(p1: String) {
        (this.receiver as TollManageVehicleFilterVM).onChangeTagNumber(p1)
    }
}
