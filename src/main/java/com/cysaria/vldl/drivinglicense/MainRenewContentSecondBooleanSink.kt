/*
 * Second singleton Boolean callback, which also ignores every value passed to it.
 */
package com.cysaria.vldl.drivinglicense

private object MainRenewContentSecondBooleanSink : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
