/*
 * Wraps a back-button lambda as a function object that just calls it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

internal class BackClickAction(
    private val onClickBackButton: () -> Unit,
):()->Unit{
    override fun invoke() {
        onClickBackButton()
    }
}
