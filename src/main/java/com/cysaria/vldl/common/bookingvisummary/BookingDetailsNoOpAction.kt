/*
 * Supplies a private callback that does nothing when invoked.
 */
package com.cysaria.vldl.common.bookingvisummary

private object BookingDetailsNoOpAction : () -> Unit {
    override fun invoke() {}
}
