/*
 * Holds the FAQ list screen's state, including the parsed FaqData and display language, and makes
 * changed copies through its nested Builder.
 */
package com.cysaria.dashboard.more.faq

import com.cysaria.dashboard.data.FaqData

class FaqViewState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading : Boolean = false,
    val faqData: FaqData = FaqData(),
    var language: String = ""
) {

    /**
     * Seeds a Builder with all six current fields and applies the block. Because the class has no
     * own equals, the new instance always differs, so a StateFlow emits it.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: FaqViewState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var faqData: FaqData = state.faqData
        var language: String = state.language

        fun build() = FaqViewState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading = isLoading,
            faqData = faqData,
            language = language
        )
    }
}
