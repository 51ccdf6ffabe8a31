/*
 * Wraps a callback in a function object that forwards each invocation to it.
 */
package com.cysaria.common.bottomsheet.vldlsheets

private class ViolationDetailsShowFineDetail(private val showFineDetailSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        showFineDetailSheet()
    }
}
