/*
 * Suspends the calling coroutine until the given modal bottom sheet finishes animating to its
 * hidden state.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideOtpSheet(
    otpLockedBottomSheetState: ModalBottomSheetState
) = otpLockedBottomSheetState.hide()
