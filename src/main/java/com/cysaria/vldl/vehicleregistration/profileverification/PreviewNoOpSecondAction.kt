/*
 * Parameterless action whose invocation does nothing and simply returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

private object PreviewNoOpSecondAction : () -> Unit {
    override fun invoke() = Unit
}
