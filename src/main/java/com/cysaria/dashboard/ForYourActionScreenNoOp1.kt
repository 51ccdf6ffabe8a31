/*
 * Shared no-argument callback that does nothing when it is invoked.
 */
package com.cysaria.dashboard

internal object ForYourActionScreenNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
