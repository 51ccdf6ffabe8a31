/*
 * A single shared no-argument callback that does nothing when invoked, for wherever an action is
 * required.
 */
package com.cysaria.common.courier

internal object AramexEmptyAction : () -> Unit {
    override fun invoke() {}
}
