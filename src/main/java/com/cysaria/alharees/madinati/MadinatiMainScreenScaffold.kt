/*
 * Lays out the main screen as a scaffold: a top bar built from the sheet and navigation handles,
 * and a body of scrollable tabs above a pager. The pager gets one page per tab title. The tabs and
 * the pager share one PagerState, so picking a tab decides which page shows, since swiping is off.
 * The view state supplies both the draft count in the draft tab's title and each page's content.
 * The sheet opener is handed down to the pages.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

import kotlinx.coroutines.CoroutineScope

/**
 * The caller owns every state object passed in, and this function only reads or forwards them, so
 * sheet, pager and draft-count state outlive its recompositions.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun MadinatiMainScreenScaffold(
    bottomSheetState: ModalBottomSheetState,
    closeSheet: () -> Unit,
    navController: NavController,
    coroutineScope: CoroutineScope,
    currentBottomSheet: MutableState<MadinaTiMainScreenBottomSheetScreen?>,
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    viewState: State<MadinatiMainScreenState>,
    pagerState: PagerState,
    viewModel: MadinatiMainScreenViewModel,
    selectedDraftCount: MutableState<Int>,
) {
    // MadinatiTopBarContent returns a function, which is invoked right away inside the top-bar
    // slot.
    Scaffold(topBar = {
        MadinatiTopBarContent(
            bottomSheetState,
            closeSheet,
            navController,
            coroutineScope,
            currentBottomSheet,
            openSheet,
            viewState
        )()
    }, backgroundColor = color_F6F6F6, content = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each title's index is the pager position its page receives. The draft title is a
            // format string filled with the current size of draftListDb, so three stored drafts
            // put 3 into it.
            val titles = listOf(
                stringResource(id = com.cysaria.common.R.string.report_issue_title),
                String.format(
                    stringResource(id = com.cysaria.common.R.string.draft_title),
                    viewState.value.draftListDb.size
                ),
                stringResource(id = com.cysaria.common.R.string.common_history)
            )

            // The pager's page count comes from this list, so tabs and pages always match in
            // number.
            val tabsModel = MadinatieTabsModel(
                list = titles
            )

            // Tab Items
            RtaScrollableTabs(
                tabsModel.list,
                pagerState,
                backgroundColor = pure_white_color,
                onTabSelected = remember(viewState) { DraftFormCloseAction(viewState) },
            )
            // Pages switch only through the tabs; swiping is disabled
            HorizontalPager(
                count = tabsModel.list.size,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                state = pagerState,
                userScrollEnabled = false
            ) { position ->

                MadinatiMainScreenPageContent(
                    viewModel,
                    tabsModel,
                    openSheet,
                    viewState,
                    selectedDraftCount,
                    position
                )

            }
        }
    })
}
