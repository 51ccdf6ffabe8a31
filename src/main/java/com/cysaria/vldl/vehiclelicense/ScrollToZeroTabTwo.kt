/*
 * Same as the tab-one wrapper: invoking it only calls the supplied scrollToZero lambda.
 */
package com.cysaria.vldl.vehiclelicense

class ScrollToZeroTabTwo(private val scrollToZero: () -> Unit) : () -> Unit {
    override fun invoke() {
        scrollToZero()
    }
}
