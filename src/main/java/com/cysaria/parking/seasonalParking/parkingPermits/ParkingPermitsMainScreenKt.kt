package com.cysaria.parking.seasonalParking.parkingPermits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.seasonalParking.parkingPermits.composeables.PermitCardTypesTabsHeading

/**
 * The opt-in is required because the accompanist pager API is marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ScreenContent(
    events: (CommonEvent) -> Unit = {},
    viewState: SwitchPlatesMainState,
    openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit,
) {
    // The heading and the content both get this same list, and its order sets each tab's page
    // index.
    val tabs = listOf(
        PermitCardTypesTabs.SeniorEmiratiPOD,
        PermitCardTypesTabs.OtherPermits,
    )
    // The heading and the content share this one pager state, so selecting a tab and swiping pages
    // stay in step.
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(1.dp))
        PermitCardTypesTabsHeading(tabs = tabs, pagerState = pagerState, state = viewState)

        PermitCardTypesContent(
            tabs = tabs,
            pagerState = pagerState,
            state = viewState,
            events = events,
            openSheet = openSheet,
        )
    }
}
