/*
 * Parameterless action whose invocation does nothing and simply returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

private object ProfileVerificationMainEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
