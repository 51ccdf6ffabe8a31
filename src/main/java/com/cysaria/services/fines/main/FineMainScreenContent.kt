/*
 * Builds the fines main screen and its error bottom sheet, plus a helper that swaps the current
 * destination for the pay-fines-for-other screen. ScreenContent creates one pager state that
 * starts at the view model's initial tab and streams page changes to PagerPageChangeCollector. The
 * same pager state and tab list go to both the tab row and the tab content, so the selected tab
 * and the shown page stay in step.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.navigation.ServicesDirection
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Pops the current entry before navigating, so the new screen replaces this one on the back stack
 * instead of stacking on top of it.
 */
internal fun popBackStackThenNavigateToPayFinesForOtherScreen(navController: NavController) {
    navController.popBackStack()
    ServicesDirection.navigateToPayFinesForOtherScreen(navController)
}

@Composable
internal fun FineMainScreenSheetContent(currentScreen: FineMainScreenBottomSheet, viewState: FineMainState) {
    // Only the error sheet variant draws anything; any other sheet value leaves the content empty.
    if (currentScreen is FineMainScreenBottomSheet.ErrorBottomSheet) {
        val title = stringResource(id = com.cysaria.common.R.string.common_something_wrong)
        // Falls back to a generic message when the API gave no error text
        val message = if (!viewState.errorApi.isNullOrEmpty()) {
            // The !! cannot throw here, because the null-or-empty check above has already ruled
            // out null.
            viewState.errorApi!!
        } else {
            stringResource(id = com.cysaria.common.R.string.internal_server_error_label)
        }
        AlertErrorMessage(true, title, message)
    }
}

@Composable
internal fun ScreenContent(state: FineMainState, events: (CommonEvent) -> Unit, model: FineMainViewModel, arguments: ServicesFineMainScreenArguments) {

    // The initial page is read only on first composition; later changes to the arguments do not
    // move the pager.
    val pagerState = rememberPagerState(initialPage = model.getInitialTabIndex(arguments))
    // Reports every change of the selected tab
    LaunchedEffect(Unit) {
        // Pairing the page with its offset makes the flow emit during a swipe, not only when a
        // page settles.
        snapshotFlow { pagerState.currentPage to pagerState.currentPageOffset }
            .distinctUntilChanged()
            .collect(PagerPageChangeCollector(pagerState, model))
    }

    // Tabs follow enum declaration order, so pager indices map straight onto enum ordinals.
    val finesTabs = FinesTabs.values().asList()

    val screenModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()

    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(1.dp))
        FinesTabs(
            tabs = finesTabs,
            pagerState = pagerState,
            viewState = state
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(color = pure_white_color)
        )
        TabsLinkAccountContent(tabs = finesTabs, pagerState = pagerState, state = state, events = events, viewModel = model, arguments = arguments)
    }

    model.HandlePayFinesWithBlackPointsActiveJourneySheet()

}
