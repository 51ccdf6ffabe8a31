/*
 * Renders one fines tab from shared FineMainState. A locally remembered flag controls the filter
 * bottom sheet: the header's filter action sets it to true and dismissing the sheet sets it back
 * to false. The sheet starts from whatever getSelectedFineFilter returns and hands the applied
 * filter to onFineFilterSelected. The caller-supplied itemsCount, not the size of the tab's list,
 * decides between the empty-state slot and a lazy list whose rows are chosen from state by the
 * current tab.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.services.fines.filter.FinesFilterBottomSheet
import com.cysaria.services.fines.filter.FinesFilterScreenExtra
import com.cysaria.services.fines.filter.SelectedFineFilter

// Lays out the filter sheet, the header, and either the fine list of the
// current tab or the empty-state content when there are no items.
@Composable
internal fun PayableFineContent(
    itemsCount: Int,
    state: FineMainState,
    events: (CommonEvent) -> Unit,
    currentTab: FinesTabs = FinesTabs.PayableFine,
    lazyColumnListState: LazyListState,
    argument: ServicesFineMainScreenArguments,
    isPayForOthersMode: () -> Boolean,
    isShowFilterIcon: () -> Boolean,
    onFineFilterSelected: (SelectedFineFilter) -> Unit,
    getSelectedFineFilter: () -> SelectedFineFilter,
    noContentComposable: @Composable () -> Unit
) {
    // The sheet starts hidden, and remember keeps the flag across recompositions.
    var isFineFilterSheetVisible by remember { mutableStateOf(false) }
    // The extra is rebuilt from getSelectedFineFilter on each recomposition, so the sheet opens
    // with the current filter. Keying remember on onFineFilterSelected keeps the same lambda until
    // that callback changes.
    FinesFilterBottomSheet(
        isSheetVisible = isFineFilterSheetVisible, onDismissRequest = {
            isFineFilterSheetVisible = false
        }, extra = FinesFilterScreenExtra(getSelectedFineFilter()), onApplySelectedFineFilter = remember(
            onFineFilterSelected
        ) { { fineFilter: SelectedFineFilter ->
            onFineFilterSelected(fineFilter)
        } })


    // A count of zero or less shows the empty state. For example, 0 gives noContentComposable and
    // 3 gives the list.
    val shouldContentShouldAMessage = itemsCount <= 0

    Column(
        Modifier.fillMaxSize(),
    ) {
        ContentTopHeader(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 10.dp),
            currentTab = currentTab,
            isNoContentVisible = shouldContentShouldAMessage,
            isShowFilterIcon = isShowFilterIcon,
            showFineFilterSheet = {
                isFineFilterSheetVisible = true
            }
        )
        // region content
        if (shouldContentShouldAMessage) {
            // weight(1F) lets the empty-state content fill the height left below the header.
            Column(
                modifier = Modifier
                    .weight(1F),
            ) {
                noContentComposable()
            }
        } else {
            Spacer(modifier = Modifier.height(4.dp))
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()
                    .weight(1F),
                state = lazyColumnListState
            ) {
                // The first list entry is the tab's summary block. PayableFineItemContent returns
                // a composable, and the trailing () invokes it here.
                item {
                    PayableFineItemContent(
                        isPayForOthersMode = isPayForOthersMode,
                        argument = argument,
                        currentTab = currentTab,
                        state = state,
                        events = events
                    )()
                }
                // The when covers each tab, and each tab reads its own list from state.
                val data = when (currentTab) {
                    FinesTabs.PayableFine -> state.payAbleFinesList
                    FinesTabs.NonPayableFine -> state.nonPayableFineList
                    FinesTabs.BlackPointFine -> state.blackFineList
                }
                items(data) {
                    PayableFineItem(
                        fine = it, events = events, tabs = currentTab, state = state
                    )
                }
            }
            // The footer sits in the outer Column after the list, so it stays outside the
            // scrolling area and appears only when there are items.
            ContentFooter(currentTab, state, events)
        }
        // endregion content
    }
}
