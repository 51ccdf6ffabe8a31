/*
 * A shared string callback that ignores every value it receives.
 */
package com.cysaria.common.otpverification.common.ui

private object ScreenTestTextListenerSecond : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
