/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.cysaria.services.salik.violations

object ViolationMainComponentCallback2 : Function0<Unit> {
    override fun invoke() { }
}
