package com.cysaria.profile.manageprofile

import kotlinx.coroutines.delay

// Hides the error message after two seconds.
internal suspend fun clearUpdateFailedMessage(viewModel: MainManageProfileViewModel) {
    // Waits 2000 ms, then hides the message using the state current at that moment.
    delay(2000)
    viewModel._uiState.value = viewModel._uiState.value.build{
        showErrorMessage = false
    }
}
