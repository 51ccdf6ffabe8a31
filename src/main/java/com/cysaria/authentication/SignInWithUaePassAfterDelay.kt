/*
 * Waits 200 ms, then resets the view model's UAE Pass-after-logout flag and runs the listener. If
 * cancelled during the delay, neither step runs.
 */
package com.cysaria.authentication

import kotlinx.coroutines.delay

internal suspend fun signInWithUaePassAfterDelay(
    viewModel: AuthenticationViewModel,
    onClickListener: () -> Unit
) {
    delay(200L)
    viewModel.resetIsCallLoginWithUaePassAfterLogout()
    onClickListener.invoke()
}
