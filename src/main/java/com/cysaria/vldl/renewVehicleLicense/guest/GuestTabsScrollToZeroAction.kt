/*
 * Forwards each invocation to the supplied scroll-to-zero callback, adding nothing else.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

internal class GuestTabsScrollToZeroAction(
    private val scrollToZero: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scrollToZero()
    }
}
