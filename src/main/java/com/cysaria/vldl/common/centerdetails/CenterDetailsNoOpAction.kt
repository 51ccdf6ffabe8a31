/*
 * No-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.common.centerdetails

private object CenterDetailsNoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
