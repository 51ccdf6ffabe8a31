/*
 * Immutable account screen state that is changed by copying. build seeds a Builder with the
 * current values, lets the caller's block overwrite any of them, and returns a new instance,
 * leaving the original untouched.
 */
package com.cysaria.services.delink

import com.cysaria.services.data.DeLinkService

/**
 * isShowSuccessBottomSheet defaults to null rather than false, so an unset value stays distinct
 * from an explicit false.
 */
class DelinkAccountState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    val services : List<DeLinkService> = emptyList(),
    val errorDelink : String = "",
    val isShowSuccessBottomSheet : Boolean? = null,
    val isLoading : Boolean = false,
    val isLinkedToSalik : Boolean = false
) {
    /**
     * For example, state.build { isLoading = true } returns a copy with isLoading true and the
     * other six fields carried over.
     */
    fun build(block: Builder.() -> Unit): DelinkAccountState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: DelinkAccountState) {
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var services = state.services
        var errorDelink = state.errorDelink
        var isShowSuccessBottomSheet = state.isShowSuccessBottomSheet
        var isLoading = state.isLoading
        var isLinkedToSalik = state.isLinkedToSalik

        fun build(): DelinkAccountState {
            return DelinkAccountState(
                isUserLoggedIn = isUserLoggedIn,
                userType = userType,
                services = services,
                errorDelink = errorDelink,
                isShowSuccessBottomSheet = isShowSuccessBottomSheet,
                isLoading = isLoading,
                isLinkedToSalik = isLinkedToSalik

            )
        }
    }
}
