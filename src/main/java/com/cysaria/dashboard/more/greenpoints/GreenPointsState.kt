/*
 * Holds the green points screen state immutably; build copies the current values into a Builder,
 * applies the given changes to it, and returns a new state.
 */
package com.cysaria.dashboard.more.greenpoints

/**
 * isError defaults to true, so a fresh state reports an error until a build call sets it to false.
 */
class GreenPointsState(
    val isUserLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = true,
    val pointDetails: GreenPointsResponse? = null
) {
    fun build(block: Builder.() -> Unit): GreenPointsState = Builder(this).apply(block).build()

    class Builder(instance: GreenPointsState) {
        var isUserLoggedIn: Boolean = instance.isUserLoggedIn
        var isLoading: Boolean = instance.isLoading
        var isError: Boolean = instance.isError
        var pointDetails: GreenPointsResponse? = instance.pointDetails
        fun build() = GreenPointsState(
            isUserLoggedIn = isUserLoggedIn,
            isLoading = isLoading,
            isError = isError,
            pointDetails = pointDetails,
        )
    }
}
