/*
 * Singleton Boolean callback that discards every value it receives and does nothing.
 */
package com.cysaria.vldl.drivinglicense

private object MainRenewContentBooleanSink : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
