/*
 * Same effect as ClearApiError: writes an empty string into apiError and changes nothing else.
 */
package com.cysaria.vldl.drivinglicense

object CreateInvoiceSuccessClearError: (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            apiError = ""
        }
    }

}
