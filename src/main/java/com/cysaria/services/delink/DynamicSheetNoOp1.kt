package com.cysaria.services.delink

/**
 * Stands in where a callback is required but the sheet needs no reaction.
 */
internal object DynamicSheetNoOp1 : () -> Unit {

    override fun invoke() = Unit
}
