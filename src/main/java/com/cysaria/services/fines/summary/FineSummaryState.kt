/*
 * Holds the fine summary screen state, including the invoice response, and makes changed copies
 * through a builder. build seeds a Builder from every current field, applies the caller's block,
 * and returns a new state, leaving this instance's fields as they were.
 */
package com.cysaria.services.fines.summary

import com.cysaria.services.dao.salik.PayFineCreateInvoiceResponse

/**
 * errorApi and isLoading are var, so they can also change on an existing instance without going
 * through build.
 */
class FineSummaryState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,
    val payFineCreateInvoiceResponse: PayFineCreateInvoiceResponse = PayFineCreateInvoiceResponse()
) {

    class Builder(state: FineSummaryState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var payFineCreateInvoiceResponse: PayFineCreateInvoiceResponse = state.payFineCreateInvoiceResponse

        fun build() = FineSummaryState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading = isLoading,
            payFineCreateInvoiceResponse = payFineCreateInvoiceResponse
        )
    }

    /**
     * For example, build { isLoading = false } keeps the login flag, user type, error text and
     * invoice response.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

}
