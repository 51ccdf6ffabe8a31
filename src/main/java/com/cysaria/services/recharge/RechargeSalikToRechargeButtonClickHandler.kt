/*
 * Provides one shared no-argument callback, and calling it has no effect.
 */
package com.cysaria.services.recharge

object RechargeSalikToRechargeButtonClickHandler : () -> Unit {
    override fun invoke() {}
}
