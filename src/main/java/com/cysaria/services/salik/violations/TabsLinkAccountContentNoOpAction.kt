/*
 * Another zero-argument function object that does nothing when it is invoked.
 */
package com.cysaria.services.salik.violations

internal class TabsLinkAccountContentNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
