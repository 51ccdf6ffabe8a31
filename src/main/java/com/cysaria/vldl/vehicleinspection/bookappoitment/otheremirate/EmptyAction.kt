/*
 * Supplies a do-nothing callback for parameters that require a () -> Unit.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
