/*
 * Renders the screen's top bar with a back icon and an info icon, both tied to bottom sheet state.
 * Back always navigates back, closing the sheet first when one is visible or still set in the
 * delegate. Info opens the info sheet only when no sheet is visible and the screen is not loading.
 * Sheet visibility, the current-sheet delegate and the view state are read inside the click
 * lambdas, so each tap sees their values at that moment.
 */
package com.cysaria.alharees.madinati

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.alharees.R
import com.cysaria.alharees.navigateBack
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import kotlinx.coroutines.CoroutineScope

class MadinatiTopBarContent(
    private val bottomSheetState: ModalBottomSheetState,
    private val closeSheet: () -> Unit,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val currentBottomSheetDelegate: MutableState<MadinaTiMainScreenBottomSheetScreen?>,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    private val viewStateDelegate: State<MadinatiMainScreenState>
) {
    @Composable
    operator fun invoke() {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(id = R.string.report_madinati_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            rightIcon = R.drawable.info_alharees,
            onNavigationUp = {
                if (!bottomSheetState.isVisible &&  currentBottomSheetDelegate.value == null) {
                    // No sheet is visible and none is set, so navigation goes straight ahead.
                    navigateBack(navController, closeSheet, coroutineScope)
                } else {
                    // A sheet is showing or still set, so it is dismissed before navigating back.
                    closeSheet()
                    navigateBack(navController, closeSheet, coroutineScope)
                }
            },
            rightAction = {
                if (!bottomSheetState.isVisible && !viewStateDelegate.value.isLoading) {
                    openSheet(MadinaTiMainScreenBottomSheetScreen.InfoBottomSheetScreen)
                }
            },
        )
    }
}
