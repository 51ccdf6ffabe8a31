package com.cysaria.alharees.madinati

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One page of the tabbed screen: the report form, the drafts kept in Room (each row's delete icon asks for
 * confirmation), or the reports sent (history, from Room, each with the case number the report service gave).
 */
@Composable
fun MadinatiMainScreenPageContent(
    viewModel: MadinatiMainScreenViewModel,
    tabsModel: MadinatieTabsModel,
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    viewState: State<MadinatiMainScreenState>,
    selectedDraftCount: MutableState<Int>,
    position: Int,
) {
    when (position) {
        tabsModel.report_new_issue -> MainScreen(viewState.value, MainCommonEventHandler(viewModel), openSheet, viewModel)
        tabsModel.draft_view -> LazyColumn(Modifier.padding(horizontal = 16.dp)) {
            DraftLazyListContent(viewState, openSheet, viewModel, selectedDraftCount)(this)
        }
        tabsModel.report_history -> LazyColumn(Modifier.padding(horizontal = 16.dp)) {
            ReportListLazyContent(viewState, openSheet)(this)
        }
    }
}
