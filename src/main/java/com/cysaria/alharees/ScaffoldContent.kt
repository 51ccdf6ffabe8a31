package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.cysaria.common.ui.theme.color_F6F6F6

import kotlinx.coroutines.CoroutineScope

/**
 * Wires the top bar and the main body to the same sheet state, delegate and open/close callbacks,
 * so both act on one sheet.
 */
class ScaffoldContent(
    val bottomSheetState: ModalBottomSheetState,
    val closeSheet: () -> Unit,
    val navController: NavController,
    val coroutineScope: CoroutineScope,
    val currentBottomSheetDelegate: MutableState<AlHareesBottomSheetScreen?>,
    val openSheet: (AlHareesBottomSheetScreen) -> Unit,
    val stateDelegate: State<AlHareesState>,
    val viewModel: AlHareesViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The top bar and the content both receive openSheet and closeSheet, so either one can
        // drive the same sheet.
        // Called inside lambdas, not passed: a class with a composable function type as supertype
        // gets no composer-taking invoke, so Scaffold could not call the instances themselves.
        Scaffold(
            topBar = {
                TopBarContent(
                    bottomSheetState,
                    closeSheet,
                    navController,
                    coroutineScope,
                    currentBottomSheetDelegate,
                    openSheet,
                    stateDelegate
                )()
            },
            backgroundColor = color_F6F6F6,
            content = {
                MainScreenContent(
                    viewModel,
                    openSheet,
                    closeSheet
                )(it)
            }
        )
    }
}
