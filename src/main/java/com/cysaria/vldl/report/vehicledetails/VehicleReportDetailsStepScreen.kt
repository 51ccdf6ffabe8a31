/*
 * Shows the vehicle report details step. The stateful entry point starts a one-time fetch of
 * vehicle details for the chassis number, collects the screen view model's UI state, and passes it
 * to a stateless overload. That overload shows either a loader, or the content with an error
 * overlay, plus an error bottom sheet. The content shows the vehicle summary, checklist items
 * split into included and excluded cards, and a language picker whose choice is sent to both the
 * parent and screen view models. Continue is enabled only when the screen state holds a report
 * language, so choosing a language gates the next step.
 */
package com.cysaria.vldl.report.vehicledetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.StringListItemsBottomSheet
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.components.OutlinedTextButtonWithEndIcon
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.language.Languages
import com.cysaria.common.utils.loadWebPage
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.dao.vehicle.VehicleDetailsChecklistItemResponse
import com.cysaria.vldl.report.VehicleReportMainViewModel

/**
 * Stateful entry point that wires the injected view models to the stateless overload below; back
 * and next navigation are left to the caller.
 */
@Composable
fun VehicleReportDetailsStepScreen(
    chassisNumber: String,
    parentViewModel: VehicleReportMainViewModel = hiltViewModel(),
    screenViewModel: VehicleReportDetailsViewModel = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // The fetch runs from an effect keyed on the chassis number rather than in the composable
    // body, so recomposition alone does not issue another request.
    LaunchedEffectOneTime(chassisNumber) {
        screenViewModel.getVehicleReportDetails(chassisNumber)
    }

    // Reading the state flow through the delegate subscribes this composable, so each new UI state
    // emitted by the view model recomposes the screen.
    val state by screenViewModel.uiState.collectAsState()

    // The language callback gives the parent view model the raw value, null included, but passes
    // only a non-null language to the screen view model. A null selection, from a list item that
    // matched no language, therefore reaches only the parent and leaves the screen's selected
    // language, and the Continue gate, unchanged.
    VehicleReportDetailsStepScreen(
        state = state,
        onLanguageSelected = {
            parentViewModel.updateReportLanguageValue(it)
            it?.let { language -> screenViewModel.updateReportLanguageValue(language) }
        },
        onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet,
        onRetryButtonClicked = screenViewModel::onRetryRequest,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
    )
}

/**
 * Stateless overload driven only by the UI state and callbacks, which lets the preview below
 * render it without view models.
 */
@Composable
private fun VehicleReportDetailsStepScreen(
    state: VehicleReportDetailsUiState,
    onLanguageSelected: (Languages?) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onRetryButtonClicked: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    val isLoading = state.isLoading
    val uiErrorMessage = state.errorEntity

    // While loading, only the loader is composed; neither the content nor the inline error
    // component exists until isLoading turns false.
    if (isLoading) {
        AppLoaderLayout(isLoading = true)
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            ContentLayout(state, onLanguageSelected, onClickBackButton, onClickNextButton)

            // Drawn after the content inside the same Box, so when an error entity is present the
            // full-size error component is stacked over whatever content was composed.
            ManageErrorLayout(uiErrorMessage, onRetryButtonClicked)
        }
    }

    // Placed outside the loading branch, so the sheet's visibility follows only the
    // isShowErrorBottomSheet flag, even while loading; dismissing calls back to reset that flag in
    // the view model.
    ManageErrorBottomSheet(state.isShowErrorBottomSheet, uiErrorMessage, onResetIsShowErrorBottomSheet)
}

@Composable
private fun ManageErrorLayout(uiErrorMessage: ErrorEntity?, onRetryButtonClicked: () -> Unit) {
    // A null error entity means no inline error is shown; otherwise retry is routed to the view
    // model's retry request.
    uiErrorMessage ?: return
    GenericErrorComponent(modifier = Modifier.fillMaxSize(), onRetry = onRetryButtonClicked)
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    uiErrorMessage: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        show = isShowErrorBottomSheet,
        errorMessage = uiErrorMessage?.errorMessage,
        onDismiss = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ContentLayout(
    state: VehicleReportDetailsUiState,
    onLanguageSelected: (Languages?) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Without data the composable returns early, leaving an empty column with no scrolling
        // content and no bottom buttons.
        state.data ?: return

        VehicleReportDetailsScrollableContentLayout(state, onLanguageSelected)

        // Continue is enabled only when a report language is selected in the screen state; any
        // non-null value enables it.
        BottomActionsLayout(
            state.selectedReportLanguage != null,
            onClickBackButton,
            onClickNextButton
        )
    }
}

/**
 * Declared on ColumnScope so weight(1f) can give the scrolling area the height left after the
 * bottom actions, which keeps the buttons pinned beneath it.
 */
@Composable
private fun ColumnScope.VehicleReportDetailsScrollableContentLayout(
    state: VehicleReportDetailsUiState,
    onLanguageSelected: (Languages?) -> Unit,
) {
    // Data is checked again here to obtain a non-null local, because this function is also
    // reachable with a state whose data is null.
    val data = state.data ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        VehicleImageAndBasicDetailsCardView(data)

        VehicleHistoryReportDetailsLayout(data)

        SelectLanguageLayout(state.selectedReportLanguage, onLanguageSelected)
    }
}

@Composable
private fun VehicleImageAndBasicDetailsCardView(response: FullVehicleDetailsResponse) {

    // Intrinsic max height sizes the row to its tallest child, so the image slot and the text
    // column share one height and centre against each other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        VehicleImageLogo(response)

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = response.getVehicleNameSummary(),
                style = RtaOneTheme.typography.bodyBold
            )

            Text(
                text = response.getVehicleColor(),
                style = RtaOneTheme.typography.subheadRegular
            )

            // The chassis number is formatted into a string resource, so its placement within the
            // label comes from the localized resource.
            Text(
                text = stringResource(R.string.step_details_report_details_chassis_nbr, response.vehicleInfo.chassisNumber),
                style = RtaOneTheme.typography.subheadRegular
            )
        }
    }

}

@Composable
private fun VehicleImageLogo(response: FullVehicleDetailsResponse) {

}

@Composable
private fun VehicleHistoryReportDetailsLayout(response: FullVehicleDetailsResponse) {

    SubHeadBoldTitleTextView(stringResource(R.string.step_details_report_details_title))

    VehicleDetailsIncludedInReportCard(response)

    VehicleDetailsNotIncludedInReportCard(response)

}

@Composable
private fun VehicleDetailsIncludedInReportCard(response: FullVehicleDetailsResponse) {

    // Keyed on the response, so the filtered list is rebuilt only when a different response object
    // arrives. Null checklist items give an empty list, and the card below then draws nothing. For
    // example, items A (included), B (excluded) and C (included) yield A and C here, and B in the
    // excluded card.
    val detailsIncludedInReport = remember(response) {
        derivedStateOf {
            response.checklistItems?.filter { it.included } ?: listOf()
        }
    }

    CustomTitleAndSelectedTextListCard(
        title = stringResource(R.string.step_details_report_details_included_title),
        itemsList = detailsIncludedInReport.value,
        isSelected = true
    )

}

@Composable
private fun VehicleDetailsNotIncludedInReportCard(response: FullVehicleDetailsResponse) {

    // Mirror of the included filter. Every checklist item lands in exactly one of the two cards
    // according to its included flag.
    val detailsNotIncludedInReport = remember(response) {
        derivedStateOf {
            response.checklistItems?.filter { !it.included } ?: listOf()
        }
    }

    CustomTitleAndSelectedTextListCard(
        title = stringResource(R.string.step_details_report_details_excluded_title),
        itemsList = detailsNotIncludedInReport.value,
        isSelected = false
    )

}

@Composable
private fun CustomTitleAndSelectedTextListCard(
    modifier: Modifier = Modifier,
    title: String,
    itemsList: List<VehicleDetailsChecklistItemResponse>,
    isSelected: Boolean
) {
    // An empty list returns before any layout, so no bordered card containing only a title is
    // drawn.
    if (itemsList.isEmpty()) {
        return
    }
    // The caller's modifier is chained after the border, so anything it adds, such as padding,
    // applies inside the bordered area.
    Column(
        modifier = Modifier
            .border(1.dp, color_Border, RoundedCornerShape(6.dp))
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SubHeadRegularTitleWithTopRoundedBackgroundTextView(title)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            for (item in itemsList) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One flag chooses the icon for every row in the card: green for the included
                    // card, gray for the excluded one.
                    Image(
                        painter = painterResource(id = if (isSelected) com.cysaria.common.R.drawable.circle_green_selected_icon else com.cysaria.common.R.drawable.circle_gray_unselected_icon),
                        contentDescription = "image description",
                        modifier = Modifier
                            .size(16.dp),
                    )

                    val textStyle = RtaOneTheme.typography.caption1RegularGray
                    // For stolen-vehicle items, the link label is appended to the description and
                    // marked as the clickable span. Description "X" with label "L" renders "X L",
                    // with only "L" clickable. The context is read during composition because
                    // composition locals cannot be read inside the click lambda. The click opens
                    // the URL taken from a string resource.
                    if (item.isStolenVehicle) {
                        val context = LocalContext.current
                        val linkUrl = stringResource(com.cysaria.common.R.string.common_link_autodna)
                        val linkText = stringResource(com.cysaria.common.R.string.common_label_autodna)
                        GenericClickableText(
                            text = item.description + " " + linkText,
                            clickableText = linkText,
                            textStyle = textStyle,
                            onEntryClicked = {
                                context.loadWebPage(linkUrl)
                            }
                        )
                    } else {
                        Text(
                            text = item.description,
                            style = textStyle
                        )
                    }
                }

            }
        }
    }
}

@Composable
private fun SelectLanguageLayout(languages: Languages?, onLanguageSelected: (Languages?) -> Unit) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val title = stringResource(R.string.step_details_report_details_select_lang)

        SubHeadBoldTitleTextView(title)

        // Unkeyed remember keeps the sheet's open flag across recompositions of this layout. It is
        // local UI state and not part of the view model.
        val showLanguageSelectorBottomSheet = remember {
            mutableStateOf(false)
        }

        // The button shows the selected language's designation. With no selection it falls back to
        // the section title text.
        OutlinedTextButtonWithEndIcon(
            text = languages?.designation ?: title,
            onClick = {
                showLanguageSelectorBottomSheet.value = true
            }
        )

        // The dismiss callback clears the local open flag. Selection is forwarded unchanged to the
        // screen-level language callback.
        LanguageSelectorBottomSheet(
            showLanguageSelectorBottomSheet.value,
            title,
            { showLanguageSelectorBottomSheet.value = false },
            onLanguageSelected
        )
    }
}

@Composable
private fun LanguageSelectorBottomSheet(
    showLanguageSelectorBottomSheet: Boolean,
    title: String,
    onSheetDismissed: () -> Unit,
    onLanguageSelected: (Languages?) -> Unit,
) {

    // The sheet lists every enum language's designation in declaration order. Selected strings are
    // matched back against this same set.
    val languagesList = Languages.values().map { it.designation }

    // A selected string is mapped back by comparing designations. firstOrNull yields null when
    // nothing matches, and when two languages share a designation, the first in enum order wins.
    StringListItemsBottomSheet(
        showBottomSheet = showLanguageSelectorBottomSheet,
        title = title,
        listItems = languagesList,
        onSheetDismissed = onSheetDismissed,
        onItemSelected = { item ->
            val language = Languages.values().firstOrNull { it.designation == item }
            onLanguageSelected(language)
        })
}

@Composable
private fun BottomActionsLayout(
    isPositiveButtonEnabled: Boolean,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Button titles come from the common module's string resources; only the positive button's
    // enabled state is controlled by this screen.
    BottomActionsHorizontalLayout(
        positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_continue),
        negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
        isPositiveButtonEnabled = isPositiveButtonEnabled,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton
    )
}

/**
 * Renders the stateless overload once for each state from the preview parameter provider, with
 * no-op callbacks in place of view model actions.
 */
@Preview
@Composable
private fun VehicleReportDetailsStepScreen_Preview(
    @PreviewParameter(VehicleReportDetailsStepScreenPreviewParamProvider::class)
    state: VehicleReportDetailsUiState
) {

    VehicleReportDetailsStepScreen(
        state,
        {},
        {},
        {},
        {},
        {}
    )
}
