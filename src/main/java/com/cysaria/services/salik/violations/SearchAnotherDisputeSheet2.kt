/*
 * A singleton function object with no parameters that does nothing.
 */
package com.cysaria.services.salik.violations

object SearchAnotherDisputeSheet2 : () -> Unit {
    override fun invoke() {
    }
}
