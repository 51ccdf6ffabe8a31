package com.cysaria.transaction_history.parking

/**
 * A shared callback whose invocation has no effect at all.
 */
internal object OpenErrorSheetFirstAction : () -> Unit {
    override fun invoke(): Unit {}
}
