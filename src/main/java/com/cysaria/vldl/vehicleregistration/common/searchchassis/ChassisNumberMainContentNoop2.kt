package com.cysaria.vldl.vehicleregistration.common.searchchassis

/** No-op action for the chassis number main content. */
private object ChassisNumberMainContentNoop2 : () -> Unit {
    /**
     * Returns Unit and ignores every call, so invoking it never changes state.
     */
    override fun invoke() = Unit
}
