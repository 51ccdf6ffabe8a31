/*
 * Renders a toll-trip history screen with three pager tabs for trips, pending trips and
 * statements, all driven by the uiState of TollTripsVM. The top-level composable gets the view
 * model and gives it the nav controller once, along with any filter data left on the back stack
 * entry. It wraps a Scaffold in a modal bottom sheet whose content is picked by a
 * TollTripsBottomSheet value. TripsHistoryContent builds the tab list, moves the pager to the
 * stored tab index, and passes state fields and view-model callbacks down to
 * TabsLinkAccountContent, which fills only the page matching the current tab index. Trip lists
 * request more data through ObserveLoadMore and show an empty notice, a retry error or the list,
 * depending on flags in the state.
 */
package com.cysaria.services.salik.trips

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.BackButtonHandler
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.services.R
import com.cysaria.services.dao.violation.Trip
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.filter.TimeRangeSelection
import com.cysaria.services.salik.filter.TripsFiltersData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun TollTripsHistoryScreen(navController: NavController, navBackStackEntry: NavBackStackEntry) {
    // The view model comes from Hilt through the current ViewModelStoreOwner, so the same instance
    // is returned across recompositions and shared with every child composable below that receives
    // it.
    val viewModel: TollTripsVM = hiltViewModel()
    val tollTripStateManagement by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // confirmValueChange rejects every state change it is asked to approve, which stops the user
    // from dismissing the sheet by dragging it or tapping the scrim; opening and closing go
    // through show and hide in the lambdas below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false }
    )
    LaunchedEffectOneTime(key1 = Unit, isOneTime = true) {
        // The value under "filterBackStackKey" is whatever the filter screen left on this entry's
        // saved state handle; it is null when nothing was stored, and the view model receives it
        // either way.
        val selectedFilterVhpData =
            navBackStackEntry.savedStateHandle.get<TripsFiltersData>("filterBackStackKey")
        viewModel.setController(navController, selectedFilterVhpData)
    }

    // System back is routed to the view model's onDispose, while the top bar arrow pops the nav
    // back stack directly, so the two exits follow different paths.
    BackButtonHandler(onBackPressed = { viewModel.onDispose() })

    // sets ModalBottomSheet content according to user action
    var currentBottomSheet: TollTripsBottomSheet? by remember { mutableStateOf(null) }


    // hides the bottom sheet
    val hideBottomSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
    }

    val focusManager = LocalFocusManager.current

    // Inside one coroutine, the content is assigned first, focus is cleared so the keyboard
    // closes, and then the suspending show animates the sheet up, so it never opens on stale
    // content.
    val displayBottomSheet: (tollTripsBottomSheet: TollTripsBottomSheet) -> Unit = { tollTripsBottomSheet ->
        scope.launch { currentBottomSheet = tollTripsBottomSheet; focusManager.clearFocus(); sheetState.show() }
    }
    // This block is evaluated on every recomposition while the flag is set, so hideKeyboard runs
    // each time; the sheet's callback asks the view model to reset its remote error state.
    if (tollTripStateManagement.isDisplayErrorSheet) {
        hideKeyboard()
        GeneralErrorBottomSheet(
            errorMessage = tollTripStateManagement.errorMessage,
            { viewModel.resetRemoteErrorState() }
        )
    }

    // Uses the single-permission contract with an empty result callback, so the grant outcome is
    // not observed here; the launcher is only handed to the sheet content.
    val multiplePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    ModalBottomSheetLayout(
        sheetContent =
        {
            currentBottomSheet?.let {
                // currentBottomSheet starts as null, so the sheet has no content until
                // displayBottomSheet assigns a value; later hides keep the last value in place.
                TollTripsSheetContent(
                    it,
                    viewModel,
                    { hideBottomSheet() },
                    multiplePermissionLauncher
                )
            }
        },
        modifier = Modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    ),
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            containerColor = color_F6F6F6
        ) {
            // Applies the Scaffold's inner padding so the tabs start below the top app bar.
            Column(Modifier.padding(it)) {
                TripsHistoryContent(
                    viewModel,
                    displayBottomSheet
                )
            }
        }
    }
}

@Composable
private fun TripsHistoryContent(
    vm: TollTripsVM,
    openSheet: (tollTripsBottomSheet: TollTripsBottomSheet) -> Unit,
) {
    val tollTripStateManagement by vm.uiState.collectAsState()
    val titles = listOf(
        TripsHistoryTypesTabs.Trips,
        TripsHistoryTypesTabs.PendingTrips,
        TripsHistoryTypesTabs.Statements
    )
    // The pager state starts on page 0 no matter which tab was stored in the view model.
    val state: PagerState = rememberPagerState()
    // Remembered without a key, this keeps the tab index from the first composition only; later
    // changes to the state's index do not update it.
    val currentTabIndex = remember { mutableIntStateOf(tollTripStateManagement.currentTabIndex) }
    LaunchedEffect(key1 = true) {
        // Runs once when this composable enters composition and jumps without animation to the
        // captured tab, e.g. stored index 1 moves the pager from 0 to the PendingTrips page.
        state.scrollToPage(currentTabIndex.intValue)
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp))
        ShowTabs(titles, state)
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(pure_white_color)
        )
        // Both loadMoreData and onRetry call getTrips, so paging further and retrying after an
        // error hit the same view-model request.
        TabsLinkAccountContent(
            list = titles,
            state = state,
            management  = tollTripStateManagement,
            openSheet = openSheet,
            onChangeTab = {vm.changeTabs(it)},
            currentTabIndex = tollTripStateManagement.currentTabIndex,
            onClick = { vm.navigateToFilter() },
            loadMoreData = {vm.getTrips()},
            onClickWarningInfo = {vm.navigateToRechargeAccount()},
            onRetry = {vm.getTrips();}
        )
    }
}

@Composable
private fun ShowTabs(list: List<TripsHistoryTypesTabs>, state: PagerState) {
    val context = LocalContext.current
    // listOf builds a new list on each recomposition, but remember compares keys with equals, so
    // the strings are resolved from resources again only when the tab contents change.
    val titlesTabs by remember(list) {
        derivedStateOf {  list.map { context.getString(it.title) } }
    }
    RtaScrollableTabs(
        tabs = titlesTabs,
        pagerState = state,
        backgroundColor = Color.White,
    )
}

@Composable
private fun TabsLinkAccountContent(
    list: List<TripsHistoryTypesTabs>,
    state: PagerState, management: TollTripStateManagement = TollTripStateManagement(),
    openSheet: (tollTripsBottomSheet: TollTripsBottomSheet) -> Unit,
    onChangeTab: (index: Int) -> Unit = {},
    currentTabIndex: Int = 0,
    onClick: () -> Unit,
    loadMoreData: () -> Unit,
    onClickWarningInfo: () -> Unit,
    onRetry: () -> Unit,
) {
    // reports every page the pager settles on
    LaunchedEffect(key1 = state) {
        // snapshotFlow re-reads currentPage after each snapshot change and distinctUntilChanged
        // drops repeats, so onChangeTab fires once per new page, including the page reached by the
        // initial scrollToPage.
        snapshotFlow { state.currentPage }.distinctUntilChanged().collect {
            onChangeTab(it)
        }
    }
    // User swiping is off, so pages change only through calls on the shared PagerState; every page
    // other than the current tab index composes to nothing.
    HorizontalPager(
        count = list.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = state,
        userScrollEnabled = false,
    ) { page ->
        if(currentTabIndex == page){
            // Maps the index by declaration order of TripsHistoryTypesTabs, so the enum's order
            // has to match the titles list. For example, index 2 shows StatementContent only if
            // Statements is the third constant, and an index outside the enum's range throws.
            when (TripsHistoryTypesTabs.values()[currentTabIndex]) {
                TripsHistoryTypesTabs.Trips -> {
                    TripsContent(onClick,
                        tripsList = management.tripsList,
                        loadMoreData = loadMoreData,
                        totalCount = management.totalTripsResult,
                        selection = management.paidTripsTime,
                        isLoading = management.isLoading,
                        paidTripsBadgeVisible = management.isPaidTripsBadgeVisible,
                        retryErrorState = management.retryErrorState,
                        onRetry = onRetry
                    )
                }

                TripsHistoryTypesTabs.PendingTrips -> {
                    PendingTripsContent(onClick,
                        tripsList = management.pendingTripsList,
                        loadMoreData = loadMoreData,
                        totalCount = management.pendingTripsResult,
                        selection = management.pendingTripsTime,
                        isLoading = management.isLoading,
                        onClickWarningInfo = onClickWarningInfo,
                        pendingTripsBadgeVisible = management.isPendingTripsBadgeVisible,
                        retryErrorState=management.retryErrorState,
                        onRetry = onRetry
                    )
                }

                TripsHistoryTypesTabs.Statements -> {
                    StatementContent(openSheet = openSheet, statementList = management.statementList)
                }
            }
        }

    }
}

@Composable
private fun TripsContent(
    onClick: () -> Unit,
    tripsList: List<Trip> = emptyList(),
    loadMoreData: () -> Unit,
    totalCount: Int,
    selection: TimeRangeSelection,
    isLoading: Boolean,
    paidTripsBadgeVisible : Boolean,
    retryErrorState: Boolean,
    onRetry: () -> Unit
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The observer is launched in the remembered composable scope rather than the effect's own
    // scope, so it is cancelled when this composable leaves composition.
    LaunchedEffect(listState) {
        coroutineScope.launch {
            ObserveLoadMore(listState, loadMoreData)
        }
    }
    Column(Modifier.fillMaxSize()) {
        // Recomputed only when the selection changes. For example, Day7 maps to the last-week
        // label, and any value other than the three named ranges falls back to the specific-days
        // label.
        val attachedResourceId = remember(selection) {
            when (selection) {
                TimeRangeSelection.Hour24 -> R.string.st_filter_day
                TimeRangeSelection.Day7 -> R.string.st_filter_last_week
                TimeRangeSelection.Days30 -> R.string.st_filter_last_month
                else -> R.string.st_filter_specific_days
            }
        }
        // For a count of 12 with Day7, the header reads total-showing text, 12, trips-in text and
        // the last-week label, separated by spaces; the count and the period label are also passed
        // as the two bold parts.
        TripsFilterComponent(
            onClick,
            stringResource(R.string.st_total_showing) + " " + totalCount + " " + stringResource(R.string.st_trips_in) + " " + stringResource(
                id = attachedResourceId
            ),
            boldText1 = totalCount.toString(),
            boldText2 = stringResource(attachedResourceId),
            isBadgeVisible = paidTripsBadgeVisible
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The empty notice needs all three conditions at once. An empty list that is still loading
        // falls through to a LazyColumn with no items.
        if (tripsList.isEmpty() && !isLoading && !retryErrorState)
            NoRecordFound(stringResource(R.string.st_no_found))
        else {
            // A retry error is shown only when the empty notice is not. With a retry error set,
            // the error view takes priority over the empty notice.
            if(retryErrorState) GenericErrorComponent(onRetry = onRetry)
            else {
                LazyColumn(
                    modifier = Modifier,
                    state = listState,
                    contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 0.dp)
                ) {
                    // Items are addressed by position, so the rows follow the order of tripsList
                    // as held in the state.
                    val itemCount = tripsList.size
                    items(itemCount) { pos ->
                        val item = tripsList[pos]
                        VehicleInfoCard(trip = item)
                    }
                }
            }
        }
    }
}

@Composable
private fun PendingTripsContent(
    onClick: () -> Unit,
    tripsList: List<Trip> = emptyList(),
    loadMoreData: () -> Unit,
    totalCount: Int,
    selection: TimeRangeSelection,
    isLoading: Boolean,
    onClickWarningInfo: () -> Unit,
    pendingTripsBadgeVisible : Boolean,
    retryErrorState: Boolean,
    onRetry: () -> Unit
) {
    // Same mapping as in TripsContent, resolved before the column here and keyed on the pending
    // selection.
    val attachedResourceId = remember(selection) {
        when (selection) {
            TimeRangeSelection.Hour24 -> R.string.st_filter_day
            TimeRangeSelection.Day7 -> R.string.st_filter_last_week
            TimeRangeSelection.Days30 -> R.string.st_filter_last_month
            else -> R.string.st_filter_specific_days
        }
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(listState) {
        coroutineScope.launch {
            ObserveLoadMore(listState, loadMoreData)
        }
    }
    Column(Modifier.fillMaxSize()) {
        TripsFilterComponent(
            onClick,
            stringResource(R.string.st_total_showing) + " " + totalCount + " " + stringResource(R.string.st_pendings_in) + " " + stringResource(
                id = attachedResourceId
            ),
            boldText1 = totalCount.toString(),
            boldText2 = stringResource(attachedResourceId),
            isBadgeVisible = pendingTripsBadgeVisible
        )
        // Empty with no load running and no retry error shows the pending-specific message, not
        // the generic one.
        if (tripsList.isEmpty() && !isLoading && !retryErrorState)
            NoRecordFound(stringResource(R.string.st_no_found_pendings))
        else {
            if(retryErrorState) GenericErrorComponent(onRetry = onRetry)
            else {
                // The warning banner, whose click goes to the recharge navigation, appears only
                // when the list itself is shown, not with the empty notice or the retry error.
                WarningInfo(onClick = onClickWarningInfo)
                Spacer(modifier = Modifier.height(8.dp))
                LazyColumn(
                    modifier = Modifier,
                    state = listState,
                    contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 0.dp)
                ) {
                    val itemCount = tripsList.size
                    items(itemCount) { pos ->
                        val item = tripsList[pos]


                        VehicleInfoCard(trip = item)
                    }
                }
            }
        }
    }
}

@Composable
private fun StatementContent(
    openSheet: (tollTripsBottomSheet: TollTripsBottomSheet) -> Unit,
    statementList: List<String>
) {
        // Statements have no paging, loading or empty-state handling, so an empty list renders an
        // empty LazyColumn.
        Column(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(16.dp,16.dp,16.dp,0.dp)
            ) {
                val itemCount = statementList.size // Get the number of items
                items(itemCount) { pos ->
                    val item = statementList[pos]
                    // Each statement string is passed with openSheet, so a date row can choose
                    // which bottom sheet to open in the outer screen.
                    CalendarDateItem(item,openSheet)
                }
            }
        }
}

@Composable
fun NoRecordFound(message: String = stringResource(R.string.st_no_found)) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp, 16.dp, 16.dp,0.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = color_E8E8F4),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds scales the icon to the image's measured bounds, which can distort it if
            // those bounds differ from its aspect ratio.
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.warning_linked_icon),
                contentDescription = "no data found",
                modifier = Modifier.padding(top = 24.dp),
                contentScale = ContentScale.FillBounds
            )
            val style =
                RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            Text(
                text = message,
                modifier = Modifier.padding(12.dp, 14.dp, 12.dp, 12.dp),
                color = color_black,
                textAlign = TextAlign.Center,
                style = style,
                lineHeight = 19.sp
            )
        }
    }
}
