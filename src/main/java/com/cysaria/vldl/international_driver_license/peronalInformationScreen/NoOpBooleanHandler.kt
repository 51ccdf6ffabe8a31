/*
 * A Boolean callback that ignores its argument, for slots that need a handler.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

internal object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
