/*
 * Shows a modal sheet where the user picks fine filter criteria (sort order, fine source, plate
 * number, plate category and code, and fine number) and hands the chosen filter back to the
 * caller. FinesFilterBottomSheet wraps the stateful FinesFilterScreen. That screen gets a Hilt
 * view model, seeds it with the caller's current filter, starts its data load and collects its
 * state. The stateless content composables write user edits straight into the mutable holders
 * inside FinesFilterUiState, while loading plate codes goes back through a view-model callback.
 * Applying closes the sheet, reports the converted filter and then clears the view model's
 * selections.
 */
package com.cysaria.services.fines.filter

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.statusBarsPaddingCompact
import com.cysaria.services.R
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse

/**
 * Public entry point. The toolbar back and cancel actions reuse onDismissRequest, so closing from
 * inside the screen and dismissing the sheet go through the same callback.
 */
@Composable
fun FinesFilterBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    extra: FinesFilterScreenExtra,
    onApplySelectedFineFilter: (SelectedFineFilter) -> Unit,
) {
    CommonModalBottomSheet(onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible) {
        FinesFilterScreen(
            extra = extra,
            onApplySelectedFineFilter = onApplySelectedFineFilter,
            onClickBackButton = onDismissRequest
        )
    }
}

/**
 * Connects the view model to the stateless content. No view model is passed in; it is obtained
 * here through Hilt.
 */
@Composable
private fun FinesFilterScreen(
    extra: FinesFilterScreenExtra,
    onApplySelectedFineFilter: (SelectedFineFilter) -> Unit,
    onClickBackButton: () -> Unit,
) {
    val viewModel: FinesFilterViewModel = hiltViewModel()

    // The incoming filter is stored before initData runs, so the selection is already in place
    // when data initialisation starts.
    LaunchedEffectOneTime {
        viewModel.updateSelectedFineFilter(extra.selectedFineFilter)
        viewModel.initData()
    }

    // Each new state emitted by the view model recomposes the content below.
    val uiState by viewModel.uiState.collectAsState()

    // In the apply handler, the filter is built from the uiState read in this composition before
    // resetSelectedData runs. The caller therefore receives the user's selections, and the view
    // model is cleared only afterwards.
    FinesFilterScreenContent(
        uiState = uiState,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onPlateCategorySelected = viewModel::getPlateCodeListByCategory,
        onClickResetButton = viewModel::resetSelectedData,
        onClickApplyButton = {
            onClickBackButton()
            onApplySelectedFineFilter(uiState.toSelectedFineFilter())
            viewModel.resetSelectedData()
        }
    )
}

/**
 * Stateless layout. It maps commonUiState onto CommonScreen's loader, error sheet, error layout
 * and retry action, and the preview also calls it.
 */
@Composable
private fun FinesFilterScreenContent(
    uiState: FinesFilterUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onPlateCategorySelected: () -> Unit,
    onClickResetButton: () -> Unit,
    onClickApplyButton: () -> Unit,
) {
    CommonScreen(
        modifier = Modifier.statusBarsPaddingCompact(),
        screenTitle = stringResource(id = R.string.fines_filters),
        toolbarEndText = stringResource(id = CommonR.string.common_cancel),
        onToolbarEndIconClicked = onClickBackButton,
        toolbarBackgroundColor = RtaOneTheme.colors.background,
        containerColor = COLOR_BACKGROUND_GRAY,
        onClickBackButton = onClickBackButton,
        showLoader = uiState.commonUiState.isLoading,
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = uiState.commonUiState.isShowErrorLayout,
        errorEntity = uiState.commonUiState.errorEntity,
        onRetryButtonClicked = uiState.commonUiState.onRetry,
        content = {
            ContentScreen(
                uiState = uiState,
                onPlateCategorySelected = onPlateCategorySelected,
                onClickResetButton = onClickResetButton,
                onClickApplyButton = onClickApplyButton
            )
        })
}

/**
 * Lays out the description text, the scrollable filter fields and the fixed action buttons.
 */
@Composable
private fun ContentScreen(
    uiState: FinesFilterUiState,
    onPlateCategorySelected: () -> Unit,
    onClickResetButton: () -> Unit,
    onClickApplyButton: () -> Unit,
) {
    // The form is not drawn until fineSourceList is non-null, so while loading or after a failure
    // only CommonScreen's loader or error views appear. An empty but non-null list still renders
    // the form.
    if (uiState.fineSourceList == null) return
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp),
            text = stringResource(id = CommonR.string.label_filter_fines_list_description),
            style = RtaOneTheme.typography.caption1RegularGray
        )

        Spacer(modifier = Modifier.height(10.dp))

        // weight(1f) gives this scrolling column the height left in the parent. The action buttons
        // below therefore stay visible while the fields scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            ScrollableContent(
                uiState = uiState,
                onPlateCategorySelected = onPlateCategorySelected
            )
        }

        // Reset is the negative button and is wired to the layout's onClickBackButton slot. Apply
        // is the positive button and goes to onClickNextButton.
        BottomActionsHorizontalLayout(positiveButtonTitle = stringResource(id = CommonR.string.action_apply),
            negativeButtonTitle = stringResource(id = CommonR.string.action_reset),
            onClickBackButton = onClickResetButton,
            onClickNextButton = onClickApplyButton)
    }
}


/**
 * Each field reads from and writes to a holder inside uiState through its getText and
 * getTextToList lambdas. Plain edits therefore skip the view model, and only category changes call
 * back into it.
 */
@Composable
private fun ColumnScope.ScrollableContent(
    uiState: FinesFilterUiState,
    onPlateCategorySelected: () -> Unit,
) {

    // One padding value is shared by every field so the spacing stays uniform.
    val paddingVerticalAndHorizontal = PaddingValues(horizontal = 16.dp, vertical = 20.dp)

    HeaderText(title = R.string.fines_filter_sort)

    // Sort options are shown with their string resource titles, and the chosen entry is written
    // into selectedSortType.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        label = stringResource(id = CommonR.string.common_select),
        bottomSheetTitle = stringResource(id = R.string.fines_filter_sort),
        itemsList = uiState.sortTypeList,
        listItemContent = { stringResource(id = it.titleRedId) },
        getText = { uiState.selectedSortType.value },
        getTextToList = { uiState.selectedSortType.value = it },
    )

    HeaderText(title = R.string.fine_source_label)

    // A null source list falls back to an empty list. Because of the guard in ContentScreen, this
    // fallback is not reached in practice.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        label = stringResource(id = CommonR.string.common_select),
        bottomSheetTitle = stringResource(id = R.string.fine_source_label),
        itemsList = uiState.fineSourceList ?: emptyList(),
        listItemContent = { it.description },
        getText = { uiState.selectedFineSource.value },
        getTextToList = { uiState.selectedFineSource.value = it },
    )

    HeaderText(title = R.string.plate_number_label)

    // Each change is trimmed before it is stored. For example, typing "AB12 " stores "AB12", so a
    // trailing space disappears at once, while inner spaces are kept.
    GenericTextInputLayout(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        value = uiState.plateNumber.value.orEmpty(),
        hintLabel = stringResource(id = CommonR.string.step_identify_plate_number_placeholder),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
        ),
        onValueChanged = { uiState.plateNumber.value = it.trim() }
    )

    HeaderText(title = R.string.plate_category_label)

    // Choosing a category clears selectedPlateCode before requesting new codes. A code from the
    // previous category therefore never stays selected against the new one.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        label = stringResource(id = CommonR.string.common_select),
        bottomSheetTitle = stringResource(id = R.string.plate_category_label),
        itemsList = uiState.plateCategoryList ?: emptyList(),
        listItemContent = { it.name.orEmpty() },
        getText = { uiState.selectedPlateCategory.value },
        getTextToList = {
            uiState.selectedPlateCategory.value = it
            uiState.selectedPlateCode.value = null
            onPlateCategorySelected.invoke()
        },
    )

    HeaderText(title = R.string.plate_code_label)

    // The plate code field is enabled only when plateCodeList has at least one entry.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        title = stringResource(id = R.string.plate_code_label),
        label = stringResource(id = CommonR.string.step_identify_plate_code_placeholder),
        bottomSheetTitle = stringResource(id = R.string.plate_code_label),
        itemsList = uiState.plateCodeList ?: emptyList(),
        listItemContent = { it.name.orEmpty() },
        getText = { uiState.selectedPlateCode.value },
        getTextToList = { uiState.selectedPlateCode.value = it },
        // An empty code list triggers a reload for the selected category and keeps the field disabled
        isFieldEnabled = (uiState.plateCodeList ?: emptyList()).let { itemsList ->
                if (itemsList.isEmpty()) {
                    // This call runs during composition, not inside an effect. It is repeated on
                    // every recomposition while the list stays empty, including when no category
                    // has been chosen yet.
                    onPlateCategorySelected()
                }
                itemsList.isNotEmpty()
        },
    )

    HeaderText(title = CommonR.string.label_search_by_fine_number)

    // The fine number input is trimmed on every change, in the same way as the plate number.
    GenericTextInputLayout(
        modifier = Modifier.padding(paddingVerticalAndHorizontal),
        value = uiState.searchByFineNumberText.value.orEmpty(),
        hintLabel = stringResource(id = CommonR.string.label_search_by_fine_number_placeholder),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
        ),
        onValueChanged = { uiState.searchByFineNumberText.value = it.trim() }
    )
}


/**
 * Draws a full-width section header on a tinted band above each field.
 */
@Composable
private fun HeaderText(
    @StringRes title: Int,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(blue_color_10)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(id = title),
        style = RtaOneTheme.typography.subheadBold
    )
}

/**
 * The preview supplies three fine sources so the null guard in ContentScreen passes. All other
 * lists stay null, so their dropdowns are empty and the plate code field is disabled.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    FinesFilterScreenContent(
        uiState = FinesFilterUiState(fineSourceList = List(3) {
            // This generates descriptions "Test 0" to "Test 2" with matching codes "Code 0" to
            // "Code 2".
            GetFineSourcesResponse(description = "Test $it", fineSource = "Code $it")
        }),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onPlateCategorySelected = {},
        onClickResetButton = {},
        onClickApplyButton = {},
    )
}
