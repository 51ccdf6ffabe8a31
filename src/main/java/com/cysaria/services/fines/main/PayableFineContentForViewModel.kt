/*
 * Renders the fines screen body. The first overload turns FineMainViewModel members into plain
 * lambdas and passes them to the second overload, which holds all the layout logic. When the item
 * count is zero, the caller's empty-state composable is shown. Otherwise a LazyColumn lists header
 * rows that appear only under certain conditions, then the payable fines list or the fine records
 * content, depending on the current tab. Mode, filter visibility and the selected filter are read
 * through these lambdas while the list is composed.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.services.fines.filter.SelectedFineFilter

@Composable
private fun PayableFineContent(
    itemsCount: Int,
    state: FineMainState,
    events: (CommonEvent) -> Unit,
    currentTab: FinesTabs,
    lazyColumnListState: LazyListState,
    argument: ServicesFineMainScreenArguments,
    viewModel: FineMainViewModel,
    noContentComposable: @Composable () -> Unit
) {
    // Passes the view-model members as references, so the inner overload calls them during
    // composition. A filter change is forwarded to updateSelectedFineFilter.
    PayableFineContent(
        itemsCount,
        state,
        events,
        currentTab,
        lazyColumnListState,
        argument,
        viewModel::isPayForOthersMode,
        viewModel::isShowFilterIcon,
        { filter: SelectedFineFilter ->
            viewModel.updateSelectedFineFilter(
                filter
            )
        },
        viewModel::getSelectedFineFilter,
        noContentComposable
    )
}

@Composable
private fun PayableFineContent(
    itemsCount: Int,
    state: FineMainState,
    events: (CommonEvent) -> Unit,
    currentTab: FinesTabs,
    lazyColumnListState: LazyListState,
    argument: ServicesFineMainScreenArguments,
    isPayForOthersMode: () -> Boolean,
    isShowFilterIcon: () -> Boolean,
    onFilterChange: (SelectedFineFilter) -> Unit,
    selectedFilter: () -> SelectedFineFilter,
    noContentComposable: @Composable () -> Unit
) {
    // With zero items, no header rows and no tab content are built, so the non-null assertions on
    // content below are only reached when itemsCount is non-zero.
    if (itemsCount == 0) {
        noContentComposable()
    } else {

        // Scroll position is saved separately for each tab
        val listState = rememberSaveable(
            key = currentTab.name,
            saver = LazyListState.Saver
        ) {
            // The saved entry is keyed by the tab name. When nothing has been restored, the
            // caller's lazyColumnListState is used as the starting state.
            lazyColumnListState
        }
        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {

            item {
                // The row needs three things: displayEmirateRow exactly true, a selected transfer
                // emirate, and showNocErrorContent exactly false. A null tabErrorState therefore
                // hides the row, although the spacer is still drawn.
                if (argument.displayEmirateRow == true) {
                    Spacer(modifier = Modifier.size(14.dp))
                    state.selectedTransferEmirate?.let {
                        // Shown read-only here, since changing is disabled and selection is a
                        // no-op.
                        if (state.tabErrorState?.showNocErrorContent == false) EmirateRow(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            selectedEmirate = it,
                            canChangeEmirate = false, onEmirateSelected = {}
                        )
                    }
                }
            }
            item {
                // A null or empty promoBanner leaves this item empty rather than removing it.
                if (argument.promoBanner?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.size(20.dp))
                    PromoBanner(
                        isInDarkMode = state.isInDarkMode,
                        promoDescription = argument.promoBanner
                    )
                }
            }
            // disableSelection decides whether the item exists at all. Pay-for-others mode only
            // blanks its content.
            if (argument.disableSelection.not()) {
                item {
                    if (isPayForOthersMode().not()) {
                        Spacer(modifier = Modifier.size(20.dp))
                        // A select-all tap is sent as OnSelectAllFinesClick through events. The
                        // screen state is passed along for display.
                        SelectAllFinesContent(modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 20.dp)
                            .wrapContentWidth(Alignment.End), onSelectAllClick = {
                            events(FineMainScreenEvents.OnSelectAllFinesClick)
                        }, state = state)
                    }
                }
            }
            // The filter row is added only while the view model reports the icon should show. The
            // selected filter is read fresh each time the list is composed.
            if (isShowFilterIcon()) item {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp, horizontal = 20.dp)
                ) {
                    // The weighted spacer takes the free width, pushing the filter button to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    FilterFineButton(
                        isInDarkMode = state.isInDarkMode,
                        isIconMode = true,
                        isSwipeMode = false,
                        selectedFilter = selectedFilter(),
                        onFilterChange = onFilterChange,
                        showSelectedDot = true
                    )
                }
            }
            item {
                Spacer(Modifier.height(12.dp))
            }
            // Both branches assume uiState.content is non-null whenever itemsCount is above zero.
            when (currentTab) {
                FinesTabs.PAYABLE_FINES -> {
                    // Pay-for-others mode is evaluated once here and passed down as a plain
                    // Boolean, not as a lambda.
                    payableFinesItemsList(
                        isPayForOthersMode = isPayForOthersMode(),
                        events = events,
                        content = state.uiState.content!!,
                        state = state,
                        argument = argument,
                        isInDarkMode = state.isInDarkMode,
                    )
                }
                // Fine records get only content and state, with no events, so this tab's items
                // send no screen events from here.
                FinesTabs.FINE_RECORDS -> {
                    fineRecordsContent(
                        content = state.uiState.content!!,
                        state = state,
                    )
                }
            }
        }
    }
}
