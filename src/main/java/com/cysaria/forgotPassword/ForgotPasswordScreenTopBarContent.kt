/*
 * Builds the forgot-password top bar. Both the back and close actions hide the soft keyboard,
 * pause briefly in a coroutine, then navigate to the login destination. The close action is
 * ignored while the shared state reports a loader, but back navigation works at any time.
 */
package com.cysaria.forgotPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.Color_F5F5F5
import com.cysaria.navigation.MainDirection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ForgotPasswordScreenTopBarContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val viewState: State<ForgotPasswordState>
) {
    @Composable
    fun invoke() {
        RTATopAppbarTitleWithBackAndClose(
            title = stringResource(com.cysaria.authentication.R.string.forgot_password_title),
            onNavigationUp = {
                keyboardController?.hide()
                coroutineScope.launch {
                    // The pause runs on the supplied scope, so the keyboard can start hiding
                    // before the screen changes; if that scope is cancelled during the delay, the
                    // navigation never happens.
                    delay(200L) // To hide
                    navController.navigate(MainDirection.login.destination)
                }
            },
            rightAction = {
                if (!viewState.value.loader) {
                    keyboardController?.hide()
                    coroutineScope.launch {
                        delay(200L) // To hide
                        navController.navigate(MainDirection.login.destination)
                    }
                }
            },
            backgroundColor = Color_F5F5F5
        )
    }
}
