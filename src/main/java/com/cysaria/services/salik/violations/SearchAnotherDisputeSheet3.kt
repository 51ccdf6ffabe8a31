/*
 * A singleton function object with no parameters that does nothing.
 */
package com.cysaria.services.salik.violations

object SearchAnotherDisputeSheet3 : () -> Unit {
    override fun invoke() {
    }
}
