/*
 * Shows the grievance status screen: it gets a GrievanceStatusViewModel through Hilt, collects its
 * uiState and bottomSheetState flows, and passes them down to stateless composables. CommonScreen
 * shows the loader, the error bottom sheet and the extra sheet that bottomSheetState selects,
 * while the body picks between an empty view and a filterable list. User actions go back up as
 * view model method references: tapping the filter header or a card opens a sheet, and the filter
 * sheet's buttons close it and then reset or apply the filter. Two previews draw the list and the
 * empty view without a view model.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.animation.ComposeDesertAnimation
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.dao.grievance.FineDetail
import com.cysaria.services.dao.grievance.dummyFineDetail
import com.cysaria.services.salik.trips.TripsFilterComponent

@Suppress("ParameterNaming")
@Composable
fun GrievanceStatusScreen(navController: NavController) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so each recomposition
    // gets the same instance and its state.
    val viewModel: GrievanceStatusViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val bottomSheetState by viewModel.bottomSheetState.collectAsState()

    // initializeScreen is started from an effect rather than called directly in the body, which
    // would run again on every recomposition.
    LaunchedEffectOneTime {
        viewModel.initializeScreen()
    }

    // System back and the toolbar back button both call navigateUp, so both leave the screen the
    // same way.
    BackPressHandler { navController.navigateUp() }

    // isEmptyOriginalList comes from the unfiltered originalGrievanceList, not from uiState, so
    // the body can tell "no grievances at all" apart from "the filter matched nothing". It is read
    // again each time this function recomposes.
    GrievanceStatusContent(
        state = uiState,
        bottomSheetState = bottomSheetState,
        onBackClick = { navController.navigateUp() },
        viewModel = viewModel,
        isEmptyOriginalList = viewModel.originalGrievanceList.isEmpty(),
    )
}

@Composable
private fun GrievanceStatusContent(
    state: GrievanceStatusUiState,
    bottomSheetState: GrievanceBottomSheetState,
    onBackClick: () -> Unit,
    viewModel: GrievanceStatusViewModel,
    isEmptyOriginalList: Boolean,
) {
    val isLoading = state.commonUiState.isLoading
    val isShowBottomSheet = state.commonUiState.isShowErrorBottomSheet
    val errorEntity = state.commonUiState.errorEntity

    // The error sheet flag and errorEntity come from commonUiState, and
    // resetIsShowErrorBottomSheet lets CommonScreen clear that flag once the sheet is dismissed.
    CommonScreen(
        screenTitle = stringResource(R.string.grievance_status_title),
        onClickBackButton = onBackClick,
        containerColor = pure_white_color,
        isShowErrorBottomSheet = isShowBottomSheet,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        errorEntity = errorEntity,
        showLoader = isLoading,
        otherBottomSheetContent = {
            GrievanceBottomSheets(
                state = bottomSheetState,
                onDismiss = viewModel::hideBottomSheet,
                viewModel = viewModel,
                uiState = state,
            )
        },
        content = {
            GrievanceScreenContent(
                state = state,
                onFilterClick = viewModel::showFilterSheet,
                onItemClick = viewModel::showDetailsSheet,
                isLoading = state.commonUiState.isLoading,
                isEmptyOriginalList = isEmptyOriginalList,
            )
        },
    )
}

@Composable
private fun GrievanceScreenContent(
    state: GrievanceStatusUiState,
    onFilterClick: () -> Unit,
    onItemClick: (FineDetail) -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isEmptyOriginalList: Boolean,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Nothing is shown while loading; the empty view only appears when no grievances exist at all
        when {
            // Example: 3 grievances are loaded and the chosen filter matches none.
            // isEmptyOriginalList is false and statusList is empty, so the second branch runs and
            // the header stays on screen over an empty list, and the user can reopen the filter.
            // Any case not matched here, loading included, draws nothing.
            isEmptyOriginalList && !isLoading && state.statusList.isEmpty() ->
                NoRecordsFound()

            !isEmptyOriginalList && !isLoading ->
                GrievanceListContent(
                    list = state.statusList,
                    onFilterClick = onFilterClick,
                    onItemClick = onItemClick,
                )
        }
    }
}

@Composable
private fun GrievanceListContent(
    list: List<FineDetail>,
    onFilterClick: () -> Unit,
    onItemClick: (FineDetail) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the LazyColumn, so it stays fixed while the cards scroll beneath
        // it.
        GrievanceListHeader(onFilterClick = onFilterClick)
        GrievanceList(list = list, onItemClick = onItemClick)
    }
}

@Composable
private fun GrievanceListHeader(onFilterClick: () -> Unit) {
    TripsFilterComponent(
        onClick = onFilterClick,
        text = stringResource(id = R.string.grievance_list_title),
    )
}

@Composable
private fun GrievanceList(
    list: List<FineDetail>,
    onItemClick: (FineDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same contentPadding value sets both the side padding and the gap between cards. Example:
    // two items both numbered F1 at indexes 0 and 1 get the keys F1_0 and F1_1.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = GrievanceStatusDimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(GrievanceStatusDimens.contentPadding),
    ) {
        // Keys come from fineNumber, with a null number mapped to an empty key, joined with the
        // item's index so that keys stay unique even when numbers repeat or are missing.
        itemsIndexed(items = list, key = { index, item -> "${item.fineNumber.orEmpty()}_$index" }) { _, item ->
            GrievanceItemCard(
                grievance = item,
                onClick = { onItemClick(item) },
            )
        }
    }
}

/**
 * The title defaults to the grievance empty-view string, so callers such as the preview can pass
 * nothing.
 */
@Composable
private fun NoRecordsFound(
    title: String = stringResource(R.string.grievance_empty_view_title),
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Padding is applied after size, so the top padding is taken from inside the fixed
        // animation size rather than added to it.
        ComposeDesertAnimation(
            modifier = Modifier
                .size(GrievanceStatusDimens.animationSize)
                .padding(top = GrievanceStatusDimens.animationTopPadding),
        )

        Text(
            text = title,
            modifier = Modifier.padding(top = GrievanceStatusDimens.titleTopPadding),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = color_53565A,
                fontSize = 16.sp,
            ),
        )
    }
}

@Composable
private fun GrievanceBottomSheets(
    state: GrievanceBottomSheetState,
    onDismiss: () -> Unit,
    viewModel: GrievanceStatusViewModel,
    uiState: GrievanceStatusUiState,
) {
    // Each sheet gets isVisible = true because it is only composed while bottomSheetState selects
    // it. None composes nothing, so no extra sheet is shown.
    when (state) {
        is GrievanceBottomSheetState.Filter ->
            FilterByStatusBottomSheet(
                onDismissRequest = onDismiss,
                isVisible = true,
                grievanceStatus = uiState.selectedFilterStatus,
                onSelectedFilter = viewModel::selectedFilter,
                onClickReset = {
                    onDismiss()
                    viewModel.onClickResetOrApplyFilter(false)
                },
                onClickApply = {
                    onDismiss()
                    viewModel.onClickResetOrApplyFilter(true)
                },
            )

        is GrievanceBottomSheetState.Details ->
            ShowFineDetailsBottomSheet(
                fineDetail = state.fineDetail,
                isVisible = true,
                onDismissRequest = onDismiss,
            )

        GrievanceBottomSheetState.None -> {}
    }
}


/**
 * Previews the list branch with one dummy item, loading off and a non-empty original list.
 */
@SmallDevicePreviews
@Composable
private fun GrievanceStatusPreview() {
    GrievanceScreenContent(
        state =
            GrievanceStatusUiState(
                statusList = listOf(dummyFineDetail),
            ),
        onFilterClick = {},
        onItemClick = {},
        isLoading = false,
        isEmptyOriginalList = false,
    )
}

/**
 * Previews the empty view with its default title.
 */
@SmallDevicePreviews
@Composable
private fun GrievanceStatusEmptyPreview() {
    NoRecordsFound()
}
