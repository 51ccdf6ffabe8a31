/*
 * Zero-argument function object whose invocation does nothing and returns Unit.
 */
package com.cysaria.services.salik.violations

internal class TabsLinkAccountContentNoOp : () -> Unit {
    override fun invoke() = Unit
}
