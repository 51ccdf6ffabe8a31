/*
 * Stateless callable whose invoke returns Unit and has no side effects.
 */
package com.cysaria.vldl.electric_scooter_license.views

internal object OpenErrorSheetFirstNoOp : () -> Unit {
    override fun invoke(): Unit = Unit
}
