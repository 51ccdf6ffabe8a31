/*
 * Hides the given modal bottom sheet when run as a suspending receiver function; hide() suspends
 * while the sheet closes.
 */
package com.cysaria.forgotUsername

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ForgotUsernameCloseSheet(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
