/*
 * A no-op zero-argument function object; invoking it does nothing.
 */
package com.cysaria.vldl.report.payment.summary

object PreviewActionCallback2: () -> Unit {
    override fun invoke() {
    }
}
