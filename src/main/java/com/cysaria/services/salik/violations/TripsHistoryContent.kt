package com.cysaria.services.salik.violations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.filter.SourceDetails
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * The two tabs of the violations screen (ViolationDisputeTabs). Violations: a guest first looks up a plate
 * (GuestModeViolationView), then sees its violations; a signed-in user sees the account's violations. Each list
 * follows the status filter (the guest's sheet or the filter screen), a row opens its details sheet and its box
 * selects it for a dispute. Disputes: a guest types a dispute number; a signed-in user sees the disputed violations.
 * The settled page is handed to the view model (changeTabs).
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun TripsHistoryContent(
    viewModel: TollViolationDisputeVM,
    modifier: Modifier,
    state: State<TollViolationDisputeState>,
    openSheet: (TollViolationDisputeSheets) -> Unit,
) {
    val tabs = ViolationDisputeTabs.values().toList()
    val pagerState = rememberPagerState(initialPage = state.value.currentTabIndex)
    LaunchedEffect(pagerState) {
        snapshotFlow(TabsLinkPagerPositionProvider(pagerState)).collect(TabsLinkPagerSettledCollector(pagerState, viewModel::changeTabs))
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        RtaScrollableTabs(tabs.map { stringResource(it.title) }, pagerState, backgroundColor = Color.White, isTabEnabled = !state.value.isLoading)
        HorizontalPager(count = tabs.size, modifier = Modifier.fillMaxWidth().weight(1f), state = pagerState, userScrollEnabled = false) { page ->
            Box(contentAlignment = Alignment.TopStart) {
                if (page == ViolationDisputeTabs.Violations.ordinal) ViolationsTab(viewModel, state, openSheet)
                else DisputesTab(viewModel, state, openSheet)
            }
        }
    }
}

@Composable
private fun ViolationsTab(
    viewModel: TollViolationDisputeVM,
    state: State<TollViolationDisputeState>,
    openSheet: (TollViolationDisputeSheets) -> Unit,
) {
    val value = state.value
    if (value.isFollowGuestFlow && !value.isVisibleViolationsForGuest) {
        GuestModeViolationView(
            onClickSheet = { type: PlateLookUpTypes ->
                openSheet(TollViolationDisputeSheets.SelectionListSheet(viewModel.getSheetList(type), type))
            },
            sourceDetails = SourceDetails(
                country = value.selectedCountryItem.description ?: "",
                emirate = value.selectedEmirateItem.description ?: "",
                category = value.selectedCategoryItem.description ?: "",
                plateCode = value.selectedPlateCodeItem.description ?: "",
                plateNumber = value.plateNumberTF,
                isSelectedUAE = value.selectedCountryItem.code == "AE",
                isShowPlateCode = value.selectedCategoryItem.isPrivateCategoryCode()
            ),
            onValueChange = viewModel::onPlateNumberChanged
        )
        return
    }
    // the same status rule as the screen's action button: no filter keeps what may still be disputed
    val violations = when (value.isFilterGuestViolationType) {
        null -> value.filterViolations(null)
        ViolationStatus.Unpaid -> value.filterViolations(false)
        else -> value.filterViolations(true)
    }
    ViolationMainComponent(
        onClickFilter = remember(openSheet, viewModel, state) { TollViolationFilterClickHandler(openSheet, viewModel, state) },
        loadMoreViolations = remember(viewModel) { TollViolationFetchViolationsReference(viewModel) },
        violationList = violations,
        showDetails = { openSheet(TollViolationDisputeSheets.DisplayDetails(it)) },
        onCheckedChangeViolation = viewModel::onCheckedChangeViolation,
        isLoading = value.isLoading,
        isBadgeVisible = value.isBadgeVisible
    )
}

@Composable
private fun DisputesTab(
    viewModel: TollViolationDisputeVM,
    state: State<TollViolationDisputeState>,
    openSheet: (TollViolationDisputeSheets) -> Unit,
) {
    val value = state.value
    if (value.isFollowGuestFlow) {
        GuestUserDisputeForm(disputeNumber = value.disputeNumberTF, onDisputeChange = viewModel::onDisputeChange)
        return
    }
    // a status filter keeps the disputes whose status reads as that status
    val status = value.disputeFilterType?.let { stringResource(it.title) }
    LoggedInUserDisputeForm(
        onClickDisputeFilter = remember(openSheet) { TollViolationDisputeTabFilterHandler(openSheet) },
        disputeList = value.getDisputedViolations().filter { status == null || it.violationStatus.equals(status, ignoreCase = true) },
        onClickDisputeItem = remember(viewModel) { TollViolationDetailClickHandler(viewModel) },
        isLoading = value.isLoading
    )
}
