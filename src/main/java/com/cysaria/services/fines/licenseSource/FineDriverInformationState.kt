/*
 * Holds the driver information screen's state; copying it into a Builder, changing fields there
 * and calling build gives a new state object while leaving the original untouched.
 */
package com.cysaria.services.fines.licenseSource

class FineDriverInformationState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var loader: Boolean = false,
) {
    class Builder(state: FineDriverInformationState) {
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var errorApi = state.errorApi
        var loader = state.loader
        fun build(): FineDriverInformationState {
            return FineDriverInformationState(
                isUserLoggedIn,
                userType,
                errorApi,
                loader,
            )
        }
    }

    /**
     * Seeds the builder from this state, so any field the block does not set keeps its current
     * value.
     */
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()
}
