/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.cysaria.services.viewbalance

private object TabsLinkNoOp : () -> Unit {
    override fun invoke() {}
}
