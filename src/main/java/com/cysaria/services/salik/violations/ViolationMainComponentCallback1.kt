/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.cysaria.services.salik.violations

object ViolationMainComponentCallback1 : Function0<Unit> {
    override fun invoke() { }
}
