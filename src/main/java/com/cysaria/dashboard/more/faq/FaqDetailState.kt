/*
 * Holds the FAQ detail screen's state and makes changed copies through the nested Builder, which
 * starts from every current field, lets the caller's block reassign some, and builds a new
 * instance.
 */
package com.cysaria.dashboard.more.faq

import com.cysaria.dashboard.data.FaqDataItem

class FaqDetailState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading : Boolean = false,
    val faqDataItem: FaqDataItem = FaqDataItem(),
) {

    /**
     * This is a plain class without its own equals, so each built state differs from the old one,
     * and assigning it to a StateFlow always emits.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: FaqDetailState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var faqDataItem: FaqDataItem = state.faqDataItem

        fun build() = FaqDetailState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading = isLoading,
            faqDataItem = faqDataItem
        )
    }
}
