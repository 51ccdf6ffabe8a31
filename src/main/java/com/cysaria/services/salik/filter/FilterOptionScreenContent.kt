/*
 * Lays out the filter screen: a scrollable filter form above a fixed apply/reset bar, followed by
 * a loading indicator. User edits from FilterContent go to FilterOptionVM, either through listener
 * objects built around it or through direct method references. The view model then updates the
 * state that viewState exposes. Because viewState.value is read during composition, each state
 * change recomposes the form, the button enabled flags and the loader. Opening a filter sheet goes
 * out through openSheet, while look-up sheets are requested from the view model.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cysaria.common.components.customloader.AppLoaderLayout

@Composable
fun FilterOptionScreenContent(
    innerPadding: PaddingValues,
    viewModel: FilterOptionVM,
    openSheet: (FilterOptionBottomSheet) -> Unit,
    viewState: State<FilterOptionState>,
    searchTripsByStrings: List<String>
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gets 85% of the column height and scrolls on its own, so a long form scrolls instead of
        // pushing the buttons down.
        FilterContent(
            onOptionSelected = SelectedOptionListener(viewModel, searchTripsByStrings),
            state = viewState.value,
            openSheet = openSheet,
            onChangeRange = OnChangedDateReference(viewModel),
            modifier = Modifier
                .weight(0.85f)
                .verticalScroll(rememberScrollState()),
            onPlateNumberChange = PlateNumberChangeReference(viewModel),
            onTagNumberChange = viewModel::onTagNumberChanged,
            onCheckedChangeVS = { x, status -> viewModel.updateViolationFilterStatus(status) },
            openLookUpSheet = { sheetType -> viewModel.currentLookUpSheetType(sheetType) },

            )


        // The other 15% of the height, with the buttons centred in it.
        Column(
            modifier = Modifier
                .weight(0.15f),

            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reset enablement comes from the view model, while apply enablement comes from the
            // current state.
            ApplyResetViews(
                onClick = viewModel::onClickApplyFilter,
                onClickReset = viewModel::onClickResetFilter,
                isResetEnabled = viewModel.isResetEnabled(),
                isApplyEnabled = viewState.value.isEnabled()
            )


        }

    }

    // Sits outside the Column and follows the state's loading flag.
    AppLoaderLayout(
        isLoading = viewState.value.loading
    )
}
