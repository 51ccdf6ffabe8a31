/*
 * Holds the lists, loader flag and language for the terms screen. The state is updated by making a
 * copy: build seeds a Builder from the current values, runs the caller's block on it and returns a
 * new state. The builder never writes back to this instance.
 */
package com.cysaria.dashboard.more.termsandconditions

import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse
import com.cysaria.dashboard.more.data.SecurityAndPrivacyPoliciesItem
import com.cysaria.dashboard.more.data.TermsAndConditionsListItem

class TermsAndConditionsState(
    var termsAndConditionsList: List<TermsAndConditionsListItem> = listOf(),
    var securityAndPrivacyList: List<SecurityAndPrivacyPoliciesItem> = listOf(),
    var termsList: List<List<TermsAndConditionsResponse>> = emptyList(),
    var loader: Boolean = false,
    var language : String = "" ){
    /**
     * Fields the block leaves alone keep this state's values; for example, build { loader = true }
     * yields a new state where only loader differs.
     */
    inline fun build(block: Builder.() -> Unit): TermsAndConditionsState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    /**
     * Copies list references, not their contents, so the old and new states share the same list
     * objects.
     */
    class Builder(state: TermsAndConditionsState) {
        var termsAndConditionsList: List<TermsAndConditionsListItem> = state.termsAndConditionsList
        var securityAndPrivacyList: List<SecurityAndPrivacyPoliciesItem> = state.securityAndPrivacyList
        var termsList: List<List<TermsAndConditionsResponse>> = state.termsList
        var loader: Boolean = state.loader
        var language: String = state.language

        fun build(): TermsAndConditionsState {
            return TermsAndConditionsState(
                termsAndConditionsList = termsAndConditionsList,
                securityAndPrivacyList = securityAndPrivacyList,
                termsList = termsList,
                loader = loader,
                language = language
            )
        }
    }
}
