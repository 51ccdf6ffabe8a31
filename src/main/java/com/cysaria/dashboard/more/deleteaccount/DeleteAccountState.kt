/*
 * Holds the delete-account screen's state as mutable fields with defaults, plus a builder for
 * making changed copies. Calling build on a state copies every field into a Builder, runs the
 * caller's block on it, and returns a new DeleteAccountState.
 */
package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Every field has a default, so DeleteAccountState() gives the starting state; isErrorSheetVisible
 * and remoteErrorMessage are nullable and may hold null.
 */
class DeleteAccountState(
    var password: String = "",
    var passwordBord: Color = Color_D3D4D4,
    var isValidPassword: Boolean = false,
    var isButtonEnabled: Boolean = false,
    var showLoader: Boolean = false,
    var showDeleteSheet: Boolean = false,
    var isErrorSheetVisible: Boolean? = false,
    var isError: Boolean = false,
    var remoteErrorMessage: String? = "",
    var isCancelable: Boolean = false,
    var isErrorDeleteSheet: Boolean = false
) {
    /**
     * For example, state.build { showLoader = true } returns a new object with showLoader true and
     * every other field equal to state's.
     */
    fun build(block: Builder.() -> Unit): DeleteAccountState = Builder(this).apply(block).build()

    /**
     * Fields are read once here, so later changes to the source state do not reach this builder.
     */
    class Builder(state: DeleteAccountState) {
        var password: String = state.password
        var passwordBord: Color = state.passwordBord
        var isValidPassword: Boolean = state.isValidPassword
        var isButtonEnabled: Boolean = state.isButtonEnabled
        var showLoader: Boolean = state.showLoader
        var showDeleteSheet: Boolean = state.showDeleteSheet
        var isErrorSheetVisible: Boolean? = state.isErrorSheetVisible
        var isError: Boolean = state.isError
        var remoteErrorMessage: String? = state.remoteErrorMessage
        var isCancelable: Boolean = state.isCancelable
        var isErrorDeleteSheet: Boolean = state.isErrorDeleteSheet

        // Each call makes a new instance, and a field added to the state must also be added here
        // and to the Builder fields, or copies will reset it to its default.
        fun build(): DeleteAccountState {
            return DeleteAccountState(
                password = password,
                passwordBord = passwordBord,
                isValidPassword = isValidPassword,
                isButtonEnabled = isButtonEnabled,
                showLoader = showLoader,
                showDeleteSheet = showDeleteSheet,
                isErrorSheetVisible = isErrorSheetVisible,
                isError = isError,
                remoteErrorMessage = remoteErrorMessage,
                isCancelable = isCancelable,
                isErrorDeleteSheet = isErrorDeleteSheet
            )
        }
    }
}
