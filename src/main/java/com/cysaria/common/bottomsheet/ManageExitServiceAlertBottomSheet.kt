/*
 * Shows an exit-service confirmation sheet whose visibility comes from a shared Boolean state;
 * both buttons clear that state, and the positive button then runs the caller's action.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R

@Composable
fun ManageExitServiceAlertBottomSheet(
    isShowExitServiceBottomSheet: MutableState<Boolean>,
    onPositiveButtonClicked: () -> Unit
) {
    // Keyed on the state object, so the same lambda is kept across recompositions.
    val onDismiss = remember(isShowExitServiceBottomSheet) { { isShowExitServiceBottomSheet.value = false } }

    // Hides the sheet before running the callback, so the callback sees the flag already false.
    val onConfirm = remember(onDismiss, onPositiveButtonClicked) {
        { onDismiss();onPositiveButtonClicked() }
    }

    GeneralInfoAlertBottomSheet(
        show = isShowExitServiceBottomSheet.value,
        title = stringResource(R.string.label_exit_service),
        isCloseIconVisible = false,
        onNegativeClick = onDismiss,
        onPositiveClick = onConfirm

    )
}
