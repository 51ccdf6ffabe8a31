/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package com.cysaria.dashboard.more.rtaLocation

internal object CardItemAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
