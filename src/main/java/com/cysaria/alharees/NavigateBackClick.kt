/*
 * Back-icon handler that closes any open sheet before calling navigateBack with the nav
 * controller, close callback and coroutine scope.
 */
package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope

class NavigateBackClick(
    val bottomSheetState: ModalBottomSheetState,
    val closeSheet: () -> Unit,
    val navController: NavController,
    val coroutineScope: CoroutineScope,
    val currentBottomSheetDelegate: MutableState<AlHareesBottomSheetScreen?>,
) : () -> Unit {

    override fun invoke() {
        // An open sheet is closed first, then the screen navigates back
        if (bottomSheetState.isVisible || currentBottomSheetDelegate.value != null) {
            closeSheet()
            navigateBack(navController, closeSheet, coroutineScope)
        } else {
            navigateBack(navController, closeSheet, coroutineScope)
        }
    }
}
