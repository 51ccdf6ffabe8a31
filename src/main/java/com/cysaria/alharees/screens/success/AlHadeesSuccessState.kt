/*
 * Holds login status, user type, API error text and a loader flag, and makes changed copies by
 * filling a Builder with the current values and then applying a block to it.
 */
package com.cysaria.alharees.screens.success

class AlHadeesSuccessState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var loader: Boolean = false
) {
    /**
     * The original instance is left as it is, and fields the block does not set keep this
     * instance's values; for example, build { loader = true } keeps userType.
     */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: AlHadeesSuccessState) {
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var errorApi = state.errorApi
        var loader = state.loader

        fun build() = AlHadeesSuccessState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            loader = loader
        )
    }
}
