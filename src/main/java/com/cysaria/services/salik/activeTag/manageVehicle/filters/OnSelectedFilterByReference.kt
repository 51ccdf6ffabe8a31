/*
 * Adapts a TollManageVehicleFilterVM into a callback that takes an ActivateTagFilterCriteria and
 * forwards it to onSelectedFilterBy.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first argument is the arity, 1, which matches the single criteria parameter in the
 * descriptor string.
 */
internal class OnSelectedFilterByReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        TollManageVehicleFilterVM::class.java,
        "onSelectedFilterBy",
        "onSelectedFilterBy(Lcom/cysaria/services/salik/activeTag/manageVehicle/ActivateTagFilterCriteria;)V",
        0
    ), Function1<ActivateTagFilterCriteria, Unit> {
    override fun invoke(p1: ActivateTagFilterCriteria) {
        (this.receiver as TollManageVehicleFilterVM).onSelectedFilterBy(p1)
    }
}
