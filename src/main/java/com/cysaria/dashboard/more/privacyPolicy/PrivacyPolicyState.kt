/*
 * Holds one snapshot of the privacy policy screen's data, and makes changed copies through a
 * builder that starts from the current values, so callers set only the fields they change.
 */
package com.cysaria.dashboard.more.privacyPolicy

import com.cysaria.dashboard.data.PrivacyPolicyData

class PrivacyPolicyState(
     val isUserLoggedIn: Boolean = false,
     val userType: String = "",
     var errorApi: String = "",
     var isLoading: Boolean = false,
     val privacy : PrivacyPolicyData = PrivacyPolicyData(),
     var language: String = ""
){
    /**
     * Copies this state into a Builder, runs the block on it and returns a new instance, leaving
     * this one as it was.
     */
    fun build(block: Builder.() -> Unit): PrivacyPolicyState {
        return Builder(this).also(block).build()
    }

    class Builder(state: PrivacyPolicyState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: kotlin.String = state.userType
        var errorApi: kotlin.String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var privacy : PrivacyPolicyData = state.privacy
        var language :String = state.language

        fun build() : PrivacyPolicyState {
            return PrivacyPolicyState(
                isUserLoggedIn = isUserLoggedIn,
                userType = userType,
                errorApi = errorApi,
                isLoading = isLoading,
                privacy = privacy,
                language = language
            )
        }
    }
}
