/*
 * Function object that forwards each call unchanged to its wrapped scrollToZero lambda.
 */
package com.cysaria.vldl.drivinglicense

private class GuestDriverTabsScrollToZeroTwo(
    private val scrollToZero: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scrollToZero()
    }
}
