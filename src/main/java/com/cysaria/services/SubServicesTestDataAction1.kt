/*
 * No-argument callback whose invoke has an empty body, so calling it has no effect.
 */
package com.cysaria.services

internal object SubServicesTestDataAction1 : () -> Unit {
    override fun invoke() {}
}
