/*
 * Holds the screen's loader flag, converted text and error flag; build copies them into a Builder,
 * applies the block and returns a new instance, so callers change only the fields they set.
 */
package com.cysaria.dashboard.more.termsandconditions.htmlscreen

class HtmlContentState(
    var loader: Boolean = true,
    var textContent: String = "",
    var showErrorMessage: Boolean = false
){
    fun build(block: Builder.() -> Unit): HtmlContentState = Builder(this).apply(block).build()

    class Builder(state: HtmlContentState) {
        var loader = state.loader
        var textContent = state.textContent
        var showErrorMessage = state.showErrorMessage

        fun build(): HtmlContentState {
            return HtmlContentState(
                loader = loader,
                textContent = textContent,
                showErrorMessage = showErrorMessage
            )
        }
    }
}
