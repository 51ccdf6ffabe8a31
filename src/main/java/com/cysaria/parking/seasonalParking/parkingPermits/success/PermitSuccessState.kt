/*
 * Holds a screen's login, user type, loading, error and permit details values. build copies every
 * field into a Builder, runs the caller's block to change them, and returns a new state, leaving
 * the receiver unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success

import com.cysaria.parking.dao.parking.GetPermitDetailsResponse

/**
 * permitDetails defaults to an empty response, not null. isRemoteErrorSheetVisible defaults to
 * null, a third value beside true and false.
 */
class PermitSuccessState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val permitDetails: GetPermitDetailsResponse? = GetPermitDetailsResponse(),
) {

    /**
     * For example, state.build { loading = true } returns a copy with isLoading true and all other
     * fields equal.
     */
    fun build(block: Builder.() -> Unit): PermitSuccessState {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    class Builder constructor(state: PermitSuccessState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        /**
         * This field is named loading here but is written back as isLoading by build().
         */
        var loading: Boolean = state.isLoading
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        var permitDetails: GetPermitDetailsResponse? = state.permitDetails

        fun build() = PermitSuccessState(
            isUserLoggedIn = this.isUserLoggedIn,
            userType = this.userType,
            errorApi = this.errorApi,
            isLoading = this.loading,
            remoteErrorMessage = this.remoteErrorMessage,
            isRemoteErrorSheetVisible = this.isRemoteErrorSheetVisible,
            isError = this.isError,
            permitDetails = this.permitDetails,
        )
    }
}
