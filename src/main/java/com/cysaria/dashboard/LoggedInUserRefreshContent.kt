/*
 * Draws the logged-in dashboard as one vertically scrolling column, emitted only while the
 * pull-to-refresh state is not animating. The class is a composable function object: it is built
 * with the refresh state, a DashboardState snapshot, the view model and the ticket and sheet
 * callbacks, and then invoked inside composition. From top to bottom it shows a search bar that
 * sends focus to the search screen, then the action section when there are tickets to show. After
 * that come the dashboard grid, fed from state balances and licence fields, then popular services,
 * what's new, reports, partner locations and channels. Section taps go to
 * viewModel.handleCommonEventListener, while the ticket callbacks are passed unchanged to
 * ForYourActionScreen.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.MostPopularServiceLazyRow
import com.cysaria.common.cards.MyDashboardGrid
import com.cysaria.common.cards.ReportAndChannelLazyRow
import com.cysaria.common.components.DashboardTitleComponent
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme

// Scrollable dashboard content, only shown while no refresh is running.
internal class LoggedInUserRefreshContent(
    private val refreshState: PullToRefreshState,
    private val state: DashboardState,
    private val viewModel: DashboardViewModel,
    private val extendTicketAction: () -> Unit,
    private val openNavigationSheet: () -> Unit,
    private val openDialog: MutableState<Boolean>,
    private val openAutoRenewSheet: () -> Unit,
    private val onClickCheckIn: (ticket: ActiveTicketResponse) -> Unit,
    private val onClickCheckOut: (ticket: ActiveTicketResponse) -> Unit,
    private val onReserveSpr: (ticket: ActiveTicketResponse) -> Unit,
    private val onClickCheckOutMsp: (ticket: ActiveTicketMultiStoryResponse) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While the indicator animates, nothing is emitted, so the column and the scroll state
        // remembered inside it leave composition. When animation stops, rememberScrollState starts
        // again, so scrolling begins from the top.
        if (!refreshState.isAnimating) {
            // Under verticalScroll every child is measured with unbounded height. Any child that
            // needs a bounded height must set one itself, as the grid below does with 250.dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 15.dp, bottom = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bar is display-only: focusing it only navigates to the search screen, and the
                // current searchValue is shown as the hint.
                Box(modifier = Modifier.onFocusChanged { if (it.hasFocus) viewModel.navigateToSearchScreen() }) {
                    GenericSearchBar(
                        data = SearchBarData(
                            containerVerticalMargin = 0,
                            borderColor = RtaOneTheme.colors.pureWhiteColor,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                            placeHolderText = state.searchValue,
                            searchbarHeight = 40
                        )
                    )
                }

                // The first title has no top padding, unlike the 10.dp and 32.dp used for later
                // titles, so it sits directly under the search bar or the action section.
                val titleModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp)

                // activeTicketList may be null. emptyList is the fallback handed to
                // ForYourActionScreen when the section is shown only because multi-story tickets
                // exist.
                val itemList = state.activeTicketList
                val emptyList = emptyList<ActiveTicketResponse>()

                // && binds tighter than ||, so this reads as (regular tickets present and
                // differenceTime non-empty) or multi-story tickets present. Example: two regular
                // tickets with a null differenceTime and no multi-story tickets hide the section.
                // A null regular list with one multi-story ticket shows it, with itemList empty
                // and differenceTime passed as it is, possibly null or empty.
                if (!itemList.isNullOrEmpty() && !state.differenceTime.isNullOrEmpty() || state.multiStoryActiveTicketList.isNotEmpty()) {
                    ForYourActionScreen(
                        differenceTime = state.differenceTime,
                        itemList = itemList ?: emptyList,
                        viewModel = viewModel,
                        extendTicketAction = extendTicketAction,
                        openNavigationSheet = openNavigationSheet,
                        openDialog = openDialog,
                        openAutoRenewSheet = openAutoRenewSheet,
                        onClickCheckIn = onClickCheckIn,
                        onClickCheckOut = onClickCheckOut,
                        onReserveSpr = onReserveSpr,
                        multiStoryActiveTicketList = state.multiStoryActiveTicketList,
                        onClickCheckOutMsp = onClickCheckOutMsp
                    )
                }

                // This is the only title with the view-all button. A tap reports the name of
                // MY_DASHBOARD_MORE_CLICKED through handleCommonEventListener.
                DashboardTitleComponent(
                    shouldShowViewAllButton = true,
                    containerModifier = titleModifier,
                    title = stringResource(id = R.string.home_dash_section_title),
                    buttonTitle = stringResource(R.string.home_more),
                    events = viewModel::handleCommonEventListener,
                    onEventKey = DashboardModuleEventKeys.MY_DASHBOARD_MORE_CLICKED.name
                )
                // orEmpty turns a null card list into an empty one. The balances, expiry dates,
                // plate and licence fields come straight from the same state snapshot, so the grid
                // redraws whenever a new DashboardState arrives.
                MyDashboardGrid(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp),
                    cardData = state.myDashboardList.orEmpty(),
                    events = viewModel::handleCommonEventListener,
                    parkingBalance = state.parkingBalance,
                    salikBalance = state.salikBalance,
                    fineBalance = state.fineBalance,
                    nolBalance = state.nolBalance,
                    vlExpireDate = state.vlExpireDate,
                    dlExpireDate = state.dlExpireDate,
                    plateNumber = state.plateNumber,
                    isLinkedToSalik = state.isLinkedToSalik,
                    errorActionTypeList = state.errorActionTypeList,
                    driverLicenseId = state.driverLicenseId,
                    accountSalikId = state.accountSalikId,
                    plateCode = state.plateCode,
                    isLinkedToTrafficFile = state.trafficFileNumber,
                    vehicleLicenseStatus = state.vehicleLicenseStatus
                )

                val serviceTitleModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)

                DashboardTitleComponent(
                    containerModifier = serviceTitleModifier,
                    title = stringResource(id = R.string.home_services_section_title)
                )
                // This row gets the same openDialog MutableState instance as ForYourActionScreen,
                // so both work with one shared flag instead of separate copies.
                MostPopularServiceLazyRow(viewModel.mostUsedServicesForLoggedInUser, openDialog)

                // WhatsNewContent here and PartnerLocationsContent further down take the whole
                // view model instead of values from DashboardState.
                WhatsNewContent(viewModel)

                val reportTitleModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)

                DashboardTitleComponent(
                    containerModifier = reportTitleModifier,
                    title = stringResource(id = R.string.home_reports_section_title)
                )

                // The same row composable serves reports and channels. Only the channel call below
                // sets isChannels.
                ReportAndChannelLazyRow(
                    cardData = viewModel.reportsOrSuggestionList,
                    events = viewModel::handleCommonEventListener
                )

                PartnerLocationsContent(viewModel)

                val channelTitleModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)

                DashboardTitleComponent(
                    containerModifier = channelTitleModifier,
                    title = stringResource(id = R.string.home_channels_section_title)
                )

                ReportAndChannelLazyRow(
                    cardData = viewModel.channelsList,
                    events = viewModel::handleCommonEventListener,
                    isChannels = true
                )
            }
        }
    }
}
