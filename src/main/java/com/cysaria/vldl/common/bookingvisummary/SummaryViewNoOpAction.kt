/*
 * Supplies a private callback whose invoke does nothing.
 */
package com.cysaria.vldl.common.bookingvisummary

private object SummaryViewNoOpAction : () -> Unit {
    override fun invoke() {}
}
