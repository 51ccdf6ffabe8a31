package com.cysaria.parking.seasonalParking.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.RtaScrollableTabs

// Builds the tab titles and draws the scrollable tabs bound to the pager;
// the tabs are disabled while the state is loading.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsRechargeAccount(
    tabs: List<SeasonalParkingTabs>,
    pagerState: PagerState,
    state: SeasonalParkingState
) {
    // Titles keep the order of tabs, so each index matches a pager page; Color.White is positional
    // and must stay the third parameter.
    RtaScrollableTabs(tabs.map { stringResource(it.title) }, pagerState = pagerState, Color.White, isTabEnabled = !state.isLoading)
}
