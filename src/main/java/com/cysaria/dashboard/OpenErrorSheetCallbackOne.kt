/*
 * Private singleton no-argument callback whose invocation has no effect.
 */
package com.cysaria.dashboard

private object OpenErrorSheetCallbackOne : () -> Unit {
    override fun invoke() {}
}
