package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

/**
 * A parameterless callback whose invocation does nothing and returns Unit.
 */
private object OpenErrorSheetNoOpAction1 : () -> Unit {
    override fun invoke() = Unit
}
