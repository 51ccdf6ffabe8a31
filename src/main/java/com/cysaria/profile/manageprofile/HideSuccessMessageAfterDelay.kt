/*
 * Hides the success message two seconds after it is shown, as a view-model extension.
 */
package com.cysaria.profile.manageprofile

import kotlinx.coroutines.delay

internal suspend fun MainManageProfileViewModel.hideSuccessMessageAfterDelay() {
    // delay is cancellable, so if the caller's coroutine is cancelled during the wait, the message
    // is never hidden.
    delay(2000)
    // State is read after the delay, so edits made during the wait are kept.
    _uiState.value = _uiState.value.build(HideSuccessMessage)
}
