/*
 * Holds the payment receipt screen state and makes changed copies through a builder. build copies
 * every current field into a Builder, runs the caller's block to overwrite some of them, and
 * returns a new state, so the instance it was called on keeps its fields.
 */
package com.cysaria.services.fines.success

/**
 * errorApi and loader are var and can also change in place, while isRemoteErrorSheetVisible
 * defaults to null, which is separate from false.
 */
class PaymentReciptState(
    var errorApi: String = "",
    var loader: Boolean = false,
    val isError: Boolean = false,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val userType: String = "",
    val showVerificationSheet: Boolean = false
) {

    class Builder(state: PaymentReciptState) {
        var errorApi: String = state.errorApi
        var loader: Boolean = state.loader
        var isError: Boolean = state.isError
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var userType: String = state.userType
        var showVerificationSheet: Boolean = state.showVerificationSheet

        fun build() = PaymentReciptState(
            errorApi = errorApi,
            loader = loader,
            isError = isError,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            userType = userType,
            showVerificationSheet = showVerificationSheet
        )
    }

    /**
     * For example, build { loader = true } returns a copy with loader true and every other field
     * unchanged.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

}
