/*
 * Callback with an empty body; invoking it changes no state and calls nothing.
 */
package com.cysaria.services

internal object SubServicesTestDataAction2 : () -> Unit {
    override fun invoke() {}
}
