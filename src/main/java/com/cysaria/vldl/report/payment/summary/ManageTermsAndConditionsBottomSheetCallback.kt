/*
 * A no-op zero-argument function object; invoking it does nothing.
 */
package com.cysaria.vldl.report.payment.summary

object ManageTermsAndConditionsBottomSheetCallback: () -> Unit {
    override fun invoke() {
    }
}
