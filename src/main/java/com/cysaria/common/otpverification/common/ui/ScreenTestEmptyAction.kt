/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.cysaria.common.otpverification.common.ui

private object ScreenTestEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
