/*
 * Copies each GreenPointsState field into vars so callers can change some before build.
 */
package com.cysaria.dashboard.more.greenpoints

class Builder(state: GreenPointsState) {
    var isUserLoggedIn = state.isUserLoggedIn
    var isLoading = state.isLoading
    var isError = state.isError
    var pointDetails = state.pointDetails
    fun build() = GreenPointsState(isUserLoggedIn, isLoading, isError, pointDetails)
}
