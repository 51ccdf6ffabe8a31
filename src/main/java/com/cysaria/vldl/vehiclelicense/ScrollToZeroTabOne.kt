/*
 * Invoking it only calls the scrollToZero lambda it was built with.
 */
package com.cysaria.vldl.vehiclelicense

class ScrollToZeroTabOne(private val scrollToZero: () -> Unit) : () -> Unit {
    override fun invoke() {
        scrollToZero()
    }
}
