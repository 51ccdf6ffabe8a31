/*
 * Screen state for the about-app view: entries, a loading flag and a language. Changes are made by
 * copying the current values into a Builder, editing some of them in a block and building a new
 * instance.
 */
package com.cysaria.dashboard.more.aboutapp

import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse

class AboutAppState(
    var aboutAppList:List<TermsAndConditionsResponse> = listOf(),
    var loader: Boolean = true,
    var language: String = ""
) {
    /**
     * Fields the block leaves untouched keep their current values.
     */
    fun build(block: Builder.() -> Unit): AboutAppState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: AboutAppState) {
        var aboutAppList: List<TermsAndConditionsResponse> = state.aboutAppList
        var loader: Boolean = state.loader
        var language: String = state.language

        fun build(): AboutAppState {
            return AboutAppState(
                aboutAppList = aboutAppList,
                loader = loader,
                language = language
            )
        }
    }
}
