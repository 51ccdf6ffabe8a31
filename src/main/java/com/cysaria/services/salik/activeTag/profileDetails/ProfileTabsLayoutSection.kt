/*
 * Shows a profile screen as a tab strip above a pager whose pages are individual or company
 * profile forms wired to UserProfileDetailVM. One PagerState is shared by the tabs and the pager.
 * TabsContent reports page changes to a saveable index, and the section scrolls a new pager state
 * back to that index.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.ui.theme.pure_white_color
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ColumnScope.ProfileTabsLayoutSection(tabs: List<ProfileTabs>, viewModel: UserProfileDetailVM) {
    val pagerState = rememberPagerState()
    // The chosen page index is kept with rememberSaveable so it survives state restoration,
    // starting at 0.
    var currentPageState = rememberSaveable { mutableIntStateOf(0) }

    // Keyed on pagerState, this runs once per pager state and jumps to the saved index without
    // animation, e.g. back to page 1 after recreation.
    LaunchedEffect(pagerState) {
        pagerState.scrollToPage(currentPageState.intValue)
    }
    // Passing the same pagerState keeps the tab strip and the pager on one page.
    ShowTabs(tabs = tabs, pagerState, true)
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(pure_white_color)
    )
    // weight(1f) comes from the ColumnScope receiver and gives the pager the height left after the
    // tabs and the 16dp spacer.
    Column(
        modifier = Modifier.fillMaxWidth().weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each reported page index is stored, and a null index is ignored.
        TabsContent(tabs = tabs, pagerState = pagerState, onChangeTab = {
            if (it != null) currentPageState.intValue = it
        }, viewModel = viewModel)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(
    tabs: List<ProfileTabs>,
    pagerState: PagerState,
    onChangeTab: (Int?) -> Unit = {},
    viewModel: UserProfileDetailVM
) {
    // With distinctUntilChanged the callback fires once for the starting page and then only when
    // the page actually changes.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
            onChangeTab(pagerState.currentPage)
        }
    }
    // With user scrolling off, swipes do nothing, so only calls on pagerState change the page.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        userScrollEnabled = false
    ) {
        // The page index is read as a ProfileTabs ordinal, not as a position in tabs.
        val tab = ProfileTabs.values()[it]
        // Only Individual and Company show content, and any other constant gives an empty page.
        when(tab){
            ProfileTabs.Individual ->{
                IndividualProfile(
                    onClick = viewModel::onNextActionIndividualProfile,
                    onChangeName = viewModel::onChangeIndividualName,
                    onChangePhoneNumber = viewModel::onChangeIndividualPhoneNum,
                    onChangeEmail = viewModel::onChangeIndividualEmail,
                    uiState = viewModel.uiState,
                    onChangePreferLanguage = viewModel::onChangePreferLang
                )
            }
            ProfileTabs.Company->{
                CompanyProfile(
                    uiState = viewModel.uiState,
                    onValueChanged = viewModel::onChangedCompanyForm,
                    onChangePreferLanguage = viewModel::onChangeCompanyPreferLang,
                    onNextActionCompanyProfile = viewModel::onNextActionCompanyProfile
                )
            }
            else -> {}
        }
    }
}
