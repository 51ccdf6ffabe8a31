package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

/**
 * Another stateless do-nothing action, shared as a single object instance.
 */
private object OpenErrorSheetNoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
