/*
 * A no-op Boolean callback that ignores the checked value it receives.
 */
package com.cysaria.vldl.report.payment.summary

object PreviewCheckedChangeCallback: (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
