/*
 * Compose views for the permit-card tabs of the switch-plates screen: a tab row heading and two
 * tab bodies, all reading the shared SwitchPlatesMainState. Each tab body lists a different
 * collection from that state, either card types or POD cards, and renders one item per element. If
 * its collection is empty, the body shows a centered empty-state view instead. The events and
 * openSheet callbacks are passed unchanged to every row item, so item actions reach the screen's
 * event handler and bottom sheet.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.composeables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_black
import com.cysaria.parking.R
import com.cysaria.parking.seasonalParking.parkingPermits.PermitCardTypesTabs
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainScreenBottomSheet
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainState

@Composable
fun PermitCardTypesTabsHeading(
    tabs: List<PermitCardTypesTabs>,
    pagerState: PagerState,
    state: SwitchPlatesMainState
) {
    // Titles are resolved from resource ids in list order, so the tab order follows the tabs list.
    // The tabs are disabled while isLoading is true, which stops switching pages mid-load.
    RtaRowTabs(tabs = tabs.map { stringResource(id = it.title) },
        pagerState = pagerState,
        backgroundColor = Color.White,
        isTabEnabled = !state.isLoading)
}


/**
 * Every parameter has a default, so this can be composed with no arguments at all.
 */
@Composable
fun SeasonalParkingOtherPermitTabContent(
    viewState: SwitchPlatesMainState = SwitchPlatesMainState(),
    events: (CommonEvent) -> Unit = {},
    openSheet: (SwitchPlatesMainScreenBottomSheet?) -> Unit = {},
    closeSheet: () -> Unit = {}
) {
    // statusBarsPadding keeps the content below the system status bar, and the 10dp bottom padding
    // keeps the last item off the edge.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reserves at least 20dp above both the list and the empty-state view.
        Spacer(modifier = Modifier.heightIn(min = 20.dp))
        // When cardTypeList is empty, nothing is listed and the default no-permits title and
        // subtitle appear instead.
        if (viewState.cardTypeList.isNotEmpty()) {
            LazyColumn(){
                // The index from itemsIndexed is ignored; each card type gets its own CardTypeItem
                // with the same callbacks.
                itemsIndexed(viewState.cardTypeList) { _, cardType ->
                    CardTypeItem(cardType = cardType, events = events, openSheet = openSheet)
                }
            }
        }else{

            RecordNotFoundContent()
        }
    }
}
/**
 * Uses the same layout as the other-permit tab, but lists podCardsList instead.
 */
@Composable
fun SeniorEmiratiPODTabContent(
    viewState: SwitchPlatesMainState = SwitchPlatesMainState(),
    events: (CommonEvent) -> Unit = {},
    openSheet: (SwitchPlatesMainScreenBottomSheet?) -> Unit = {},
    closeSheet: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.heightIn(min = 20.dp))
        if (viewState.podCardsList.isNotEmpty()) {
            LazyColumn(){
                // Unlike CardTypeItem, each PodCardItem also receives the whole viewState.
                itemsIndexed(viewState.podCardsList) { _, podCard ->
                    PodCardItem(podCard = podCard, events = events, viewState = viewState, openSheet = openSheet)
                }
            }
        }else{

            RecordNotFoundContent()
        }
    }
}


/**
 * Default texts are resolved with stringResource during composition, so callers may pass other
 * strings.
 */
@Composable
private fun RecordNotFoundContent(title: String = stringResource(id = R.string.no_permits_title),
                                  message: String = stringResource(id = R.string.no_permits_subtitle)) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes the icon from the common module's resources and draws it at 100dp.
        Image(painter = painterResource(id =  com.cysaria.common.R.drawable.permit_no_record_found_icon),
              contentDescription = "no parking permit",
              modifier = Modifier
                  .size(100.dp)
                  .padding(top = 0.dp)
        )

        // Copies the theme's semi-bold heading at 14sp; the 19sp line height passed to Text
        // applies on top of that style.
        RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp).let { textStyle ->
            Text(
                modifier = Modifier.padding(top = 16.dp, start = 12.dp, end = 12.dp),
                text = title,
                color = color_black,
                style = textStyle,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
        }

        // The body message uses the regular style at 12sp, with a 10dp gap below the title.
        RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp).let { textStyle ->
            Text(
                modifier = Modifier.padding(top = 10.dp, start = 12.dp, end = 12.dp),
                text = message,
                color = color_black,
                style = textStyle,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
        }
    }

}
