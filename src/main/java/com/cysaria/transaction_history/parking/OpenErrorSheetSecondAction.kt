package com.cysaria.transaction_history.parking

/**
 * A second shared callback that likewise does nothing when invoked.
 */
internal object OpenErrorSheetSecondAction : () -> Unit {
    override fun invoke(): Unit {}
}
