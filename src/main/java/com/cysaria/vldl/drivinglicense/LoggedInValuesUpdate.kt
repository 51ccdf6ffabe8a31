/*
 * Writes the login flag into the DeliveryManager singleton and sets the builder's step count: 2
 * when logged in, 3 otherwise.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.vldl.manager.DeliveryManager

class LoggedInValuesUpdate(private val userLoggedIn: Boolean): (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            DeliveryManager.instance.isUserLoggedIn = userLoggedIn
            numberOfSteps = if (userLoggedIn) 2 else 3
        }
    }
}
