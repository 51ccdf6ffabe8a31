/*
 * Holds the mutable UI state of the card-info check screen and produces modified copies through a
 * builder. build copies every current field into a Builder, lets the caller's block change any of
 * them, then constructs a new state from the result, leaving the receiver unchanged.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.ui.graphics.Color

import com.cysaria.common.cache.UserType
import com.cysaria.common.ui.theme.color_CACBCB

class CheckCardInfoState(
    var cardId: String = "",
    var cardIdBorder: Color = color_CACBCB,
    var isValidCardId: Boolean = false,
    var loader: Boolean = false,
    var errorMsg: String = "",
    var clickScan: Boolean = false,
    var showErrorSheet: Boolean = false,
    var isTopupButtonEnabled: Boolean = true,
    var isUserLoggedIn: Boolean = false,
    var userType: String = UserType.GUEST.name,
) {
    /**
     * Example: state.build { loader = true } returns a new state with loader true and every other
     * field equal to state's.
     */
    fun build(block: Builder.() -> Unit): CheckCardInfoState {
        return Builder(this).apply(block).build()
    }

    /**
     * Builder class for [CheckCardInfoState].
     */
    class Builder(state: CheckCardInfoState) {
        /**
         * Each builder field starts from the given state, so fields the block leaves unset carry
         * over.
         */
        var cardId = state.cardId
        var cardIdBorder = state.cardIdBorder
        var isValidCardId = state.isValidCardId
        var loader = state.loader
        var errorMsg = state.errorMsg
        var clickScan = state.clickScan
        var showErrorSheet = state.showErrorSheet
        var isTopupButtonEnabled = state.isTopupButtonEnabled
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType

        fun build(): CheckCardInfoState {
            return CheckCardInfoState(
                cardId = cardId,
                cardIdBorder = cardIdBorder,
                isValidCardId = isValidCardId,
                loader = loader,
                errorMsg = errorMsg,
                clickScan = clickScan,
                showErrorSheet = showErrorSheet,
                isTopupButtonEnabled = isTopupButtonEnabled,
                isUserLoggedIn = isUserLoggedIn,
                userType = userType,
            )
        }
    }

    companion object {
        /**
         * Returns a state with all constructor defaults: empty card id and error message, guest
         * user type, top-up enabled.
         */
        fun initialise(): CheckCardInfoState {
            return CheckCardInfoState()
        }
    }
}
