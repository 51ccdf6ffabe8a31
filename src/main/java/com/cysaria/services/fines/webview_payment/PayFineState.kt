/*
 * Holds the pay-fine screen's loading, error and sheet flags plus API error text, and makes
 * altered copies through a Builder seeded from an existing state.
 */
package com.cysaria.services.fines.webview_payment

class PayFineState(
    var errorApi: String = "",
    var loader: Boolean = false,
    val isError: Boolean = false,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val showVerificationSheet: Boolean = false
) {

    class Builder(state: PayFineState) {
        var errorApi: String = state.errorApi
        var loader: Boolean = state.loader
        var isError: Boolean = state.isError
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var showVerificationSheet: Boolean = state.showVerificationSheet

        fun build(): PayFineState {
            return PayFineState(
                errorApi,
                loader,
                isError,
                isRemoteErrorSheetVisible,
                showVerificationSheet
            )
        }
    }

    /**
     * Copies this state into a Builder, applies block, then builds; e.g. build { loader = true }
     * returns a copy with only loader changed.
     */
    fun build(block: Builder.() -> Unit): PayFineState {
        return Builder(this).run {
            block()
            this.build()
        }
    }

}
