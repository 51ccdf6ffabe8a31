/*
 * Function object that forwards each call to the wrapped scrollToZero lambda.
 */
package com.cysaria.vldl.drivinglicense

private class GuestDriverTabsScrollToZeroOne(
    private val scrollToZero: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scrollToZero()
    }
}
