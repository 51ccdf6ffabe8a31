/*
 * Builds the screen's top bar: a localized title, a back icon wired to NavigateBackClick and an
 * info icon wired to InfoSheetClick. Both handlers receive the same sheet state and screen
 * delegate, so back navigation and the info sheet act on one shared sheet.
 */
package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon

import kotlinx.coroutines.CoroutineScope

class TopBarContent(
    val bottomSheetState: ModalBottomSheetState,
    val closeSheet: () -> Unit,
    val navController: NavController,
    val coroutineScope: CoroutineScope,
    val currentBottomSheetDelegate: MutableState<AlHareesBottomSheetScreen?>,
    val openSheet: (AlHareesBottomSheetScreen) -> Unit,
    val stateDelegate: State<AlHareesState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Fresh handler objects are built on each recomposition; they read sheet visibility and
        // loading state when clicked, not when built.
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.home_alharees),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = NavigateBackClick(
                bottomSheetState,
                closeSheet,
                navController,
                coroutineScope,
                currentBottomSheetDelegate
            ),
            rightIcon = com.cysaria.common.R.drawable.ic_info_with_background,
            rightAction = InfoSheetClick(
                bottomSheetState,
                openSheet,
                stateDelegate
            ),
        )
    }
}
