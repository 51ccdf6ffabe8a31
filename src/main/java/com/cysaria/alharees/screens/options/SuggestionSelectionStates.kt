/*
 * Holds the suggestion selection screen state and copies it with edits: build seeds a Builder with
 * every current field, runs the caller's block on that builder, then constructs a new instance, so
 * the receiver itself is left unchanged.
 */
package com.cysaria.alharees.screens.options

class SuggestionSelectionStates(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var loader: Boolean = false,
    val draftListCount: Int = 0,
) {

    // Returns a copy of this state with the changes applied by the block
    fun build(block: Builder.() -> Unit): SuggestionSelectionStates {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    class Builder(state: SuggestionSelectionStates) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var loader: Boolean = state.loader
        var draftListCount: Int = state.draftListCount

        /**
         * Arguments are positional, so their order must keep matching the constructor's parameter
         * order.
         */
        fun build(): SuggestionSelectionStates =
            SuggestionSelectionStates(isUserLoggedIn, userType, errorApi, loader, draftListCount)
    }
}
