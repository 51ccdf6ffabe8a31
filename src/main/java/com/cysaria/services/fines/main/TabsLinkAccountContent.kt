/*
 * Shows a horizontal pager of fine tabs in which only the page matching `state.currentTab` draws
 * anything. That page picks its tab's pagination flag, fine count and empty-list message, then
 * passes them to `FineContent`. `FineContent` watches the list's scroll position and calls
 * `fetchFinesData` on the view model when the end is reached and the view model's list state is
 * `IDLE`.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.states.ListState
import com.cysaria.services.R
import com.cysaria.services.fines.filter.SelectedFineFilter

@Composable
internal fun TabsLinkAccountContent(
    tabs: List<FinesTabs>,
    pagerState: PagerState,
    state: FineMainState = FineMainState(),
    events: (CommonEvent) -> Unit = {},
    viewModel: FineMainViewModel,
    arguments: ServicesFineMainScreenArguments,
) {
    // Pages whose index differs from `state.currentTab` stay blank, so a swipe shows an empty page
    // until the state's current tab is updated.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier= Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) { index ->
        if(state.currentTab != index)return@HorizontalPager
        // Each page remembers its own list state, so a page keeps its scroll position across
        // recompositions.
        val lazyListState = rememberLazyListState()

        // The early return means `state.currentTab` equals `index` here. A tab index past the end
        // of `tabs` gives null and falls to the `else` branch, which draws nothing.
        when(tabs.getOrNull(state.currentTab)){

            // A null count is shown as 0. For example, `payableFines = null` passes `itemsCount =
            // 0`.
            FinesTabs.PayableFine ->FineContent(
                viewModel,
                state,
                events,
                arguments,
                lazyListState,
                tabs.getOrNull(state.currentTab)!!,
                { viewModel.payableFineCanPaginate },
                state.finesCount.payableFines?:0,
                stringResource(R.string.fines_no_payable))

            FinesTabs.NonPayableFine -> FineContent(
                viewModel,
                state,
                events,
                arguments,
                lazyListState,
                tabs.getOrNull(state.currentTab)!!,
                { viewModel.nonPayableFineCanPaginate },
                state.finesCount.unPayableFines?:0,
                stringResource(R.string.fines_no_unpayable))

            FinesTabs.BlackPointFine -> FineContent(
                viewModel,
                state,
                events,
                arguments,
                lazyListState,
                tabs.getOrNull(state.currentTab)!!,
                { viewModel.blackPointFineCanPaginate },
                state.finesCount.blackPointsFines?:0,
                stringResource(R.string.fines_no_blackpoints))

            else -> Unit
        }
    }

}

@Composable
private fun FineContent(viewModel: FineMainViewModel, state: FineMainState, events: (CommonEvent) -> Unit, arguments: ServicesFineMainScreenArguments, lazyColumnListState: LazyListState,currentTab:FinesTabs,canPaginate:() -> Boolean,itemsCount:Int,noContentMessage: String){
    // Next page is requested once the last list item is visible
    val shouldStartPaginate = remember {
        derivedStateOf {
            // The -9 fallback covers a list with no visible items. For example, with
            // `totalItemsCount = 0` the check is -9 >= -1, which is false. With 20 items and item
            // 19 visible, it is 19 >= 19, which is true.
            canPaginate() && (lazyColumnListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: -9) >= (lazyColumnListState.layoutInfo.totalItemsCount - 1)
        }
    }

    // Keyed on the boolean, so the effect runs again only when the value flips, not on every
    // scroll frame.
    LaunchedEffect(key1 = shouldStartPaginate.value) {
        // Requiring `IDLE` stops a second fetch from starting while one is already running.
        if (shouldStartPaginate.value && viewModel.listState == ListState.IDLE)
            viewModel.fetchFinesData()
    }

    // A null selected filter is replaced by a default `SelectedFineFilter`. The trailing lambda
    // shows the tab's no-records message.
    PayableFineContent(
        itemsCount = itemsCount,
        state = state,
        events = events,
        currentTab = currentTab,
        lazyColumnListState = lazyColumnListState,
        argument = arguments,
        isPayForOthersMode = { viewModel.isPayForOthersMode },
        isShowFilterIcon = { viewModel.isShowFilterIcon },
        onFineFilterSelected = viewModel::updateSelectedFineFilter,
        getSelectedFineFilter = { viewModel.getSelectedFineFilter() ?: SelectedFineFilter() }
    ){ FineNoRecordFound(noContentMessage) }
}
