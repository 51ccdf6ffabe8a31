package com.cysaria.services.delink

/**
 * Identical to DynamicSheetNoOp1; both are separate objects with the same empty behaviour.
 */
internal object DynamicSheetNoOp2 : () -> Unit {

    override fun invoke() = Unit
}
