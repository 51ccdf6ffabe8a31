/*
 * A singleton function object that takes a string and does nothing.
 */
package com.cysaria.services.salik.violations

object SearchAnotherDisputeSheet1 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
