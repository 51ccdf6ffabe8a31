/*
 * Shows a Compose screen where the user picks a reason for transferring a learning file from a
 * dropdown, reviews the file's current progress and then moves on to emirate selection. The public
 * entry composable gets its view model through Hilt, asks it once for the reasons list using the
 * guest licensing auth, collects its UI state and passes everything to a stateless content
 * composable inside the shared transfer screen shell. The chosen reason lives in
 * uiState.selectedTransferReason, a mutable holder that the dropdown reads and writes directly.
 * The Next button is enabled only while that holder is non-null, and navigation builds the
 * select-emirate extra from this screen's extra plus that reason. The preview drives the content
 * composable with test data and no view model.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.cards.RtaCardDefault
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.dao.driver.detailedInfo.drivingLearningFileSummaryModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toShortModel
import com.cysaria.vldl.dao.transferringDrivingProfile.LearningFileProgressResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.getLearningFileProgressResponseTestData
import com.cysaria.vldl.dao.transferringDrivingProfile.transferReasonListResponseTestData
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringLearningFileSelectEmirateScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateScreenExtra

/**
 * Transferring Learning File:
 * Screen to select the reason for transfer.
 *
 */
@Composable
fun TransferringLearningFileReasonForTransferScreen(
    navController: NavController,
    extra: TransferringLearningFileReasonForTransferScreenExtra,
    onClickBackButton: () -> Unit,
) {
    // Wrapping the lambda in rememberUpdatedState means each recomposition swaps in a lambda that
    // captures the current navController and extra. The forwarded extra copies the auth, reference
    // number and summary model but not learningFileProgressList, which only this screen uses.
    val navigateToSelectEmirateScreen by rememberUpdatedState(newValue = { selectedTransferReason: TransferReasonResponse ->
        TransferringLearningFileSelectEmirateScreenRoute.navigateTo(
            navController,
            TransferringLearningFileSelectEmirateScreenExtra(
                guestLicensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                learningFileSummaryModel = extra.learningFileSummaryModel,
                selectedTransferReason = selectedTransferReason
            )
        )
    })
    // Because hiltViewModel is used, the same instance, with its loaded reasons and current
    // selection, survives recompositions of this composable.
    val viewModel = hiltViewModel<TransferringLearningFileReasonForTransferViewModel>()
    LaunchedEffectOneTime {
        // The guest licensing auth from the extra is the only input to the reasons request, and
        // the preview shows it may be null. The response fills reasonsList, which ContentScreen
        // waits on.
        viewModel.getTransferReasonsList(licensingAuth = extra.guestLicensingAuth)
    }

    // No initial value is passed, so uiState must be a StateFlow. Each emission recomposes this
    // function and rebuilds onClickNextButton so it reads the latest selection.
    val uiState by viewModel.uiState.collectAsState()
    TransferringLearningFileReasonForTransferScreenContent(
        state = uiState,
        extra = extra,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            uiState.selectedTransferReason.value?.let {
                // The let call makes Next a no-op while no reason is chosen, which backs up the
                // disabled button state.
                navigateToSelectEmirateScreen(it)
            }
        }
    )
}

/**
 * Hands the step title, back handling and the error bottom sheet flag in commonUiState to the
 * common shell, and forwards the reset callback so the shell can clear that flag after showing the
 * sheet.
 */
@Composable
private fun TransferringLearningFileReasonForTransferScreenContent(
    state: TransferringLearningFileReasonForTransferUiState,
    extra: TransferringLearningFileReasonForTransferScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    val tabName = stringResource(R.string.title_reason_for_transfer)
    TransferringDrivingProfileCommonScreen(
        stepTitle = tabName,
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        content = {
            ContentScreen(
                state = state,
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    )
}

/**
 * Lays out the dropdown, a progress title, a scrolling progress list and the proceed/back bar from
 * top to bottom.
 */
@Composable
private fun ContentScreen(
    state: TransferringLearningFileReasonForTransferUiState,
    extra: TransferringLearningFileReasonForTransferScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Returning here also hides the progress list and the proceed/back buttons, so the shell shows
    // no content at all during loading.
    val reasonsList = state.reasonsList ?: return // show nothing until the reasons list is available

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reason For Transfer DropDown:
        TextInputWithDropDownIconComponent(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            list = reasonsList,
            getSelectedValue = { state.selectedTransferReason.value },
            setSelectedValue = { state.selectedTransferReason.value = it }
        )

        // Current Learning File Progress's title:
        CurrentLearningFileProgressTitleText()

        // Current Learning File Progress (State Progress):
        val learningFileProgressList = extra.learningFileProgressList
        // weight(1f) gives the list whatever height the dropdown, title and bottom bar leave. The
        // background is applied before the padding modifiers, so the gray fills the padded margins
        // too.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .weight(1f)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            // Each key must be unique within the list, because Compose lazy lists throw on
            // duplicate keys. A null contentType puts every row in one reuse pool.
            items(
                count = learningFileProgressList.size,
                key = {
                    learningFileProgressList[it].key
                },
                contentType = { null }
            ) { index: Int ->
                val learningFileProgress = learningFileProgressList[index]

                // Entries whose status is null produce no card and no spacing, so the list can
                // show fewer rows than its count.
                LearningFileProgressItemCardView(
                    response = learningFileProgress
                )
            }
        }

        // Proceed button:
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.selectedTransferReason.value != null,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
        )

    }
}

/**
 * Adapts the common dropdown-with-sheet component to transfer reasons. A reason with a null
 * description appears as an empty label. The getter and setter lambdas let the sheet read and
 * write the state holder without copying the value.
 */
@Composable
private fun TextInputWithDropDownIconComponent(
    modifier: Modifier,
    list: List<TransferReasonResponse>,
    getSelectedValue: () -> TransferReasonResponse?,
    setSelectedValue: (TransferReasonResponse) -> Unit,
) {
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = modifier,
        enabled = true,
        label = stringResource(R.string.label_select_reason),
        list = list,
        itemLabel = { item: TransferReasonResponse ->
            item.description.orEmpty()
        },
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue
    )
}

@Composable
private fun CurrentLearningFileProgressTitleText() {
    // Uses the same gray background as the list below, so the header and list look like one block
    // under the dropdown.
    Text(
        text = stringResource(R.string.title_current_learning_file_progress),
        modifier = Modifier
            .fillMaxWidth()
            .background(COLOR_BACKGROUND_GRAY)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = RtaOneTheme.typography.subheadBold
    )
}

/*
  Current learning progress
 */
@Composable
internal fun LearningFileProgressItemCardView(
    response: LearningFileProgressResponse,
) {
    // Without a status there is no icon, colours or label text to draw, so the whole card and its
    // trailing spacer are skipped.
    val status = response.status ?: return
    // The card's own 16dp padding plus the 16dp Space below puts 32dp between consecutive cards.
    RtaCardDefault(modifier = Modifier.padding(16.dp)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Status icon and description
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative next to the description text, so it has no content
                // description and accessibility services skip it.
                Image(
                    painter = painterResource(id = status.icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // A null description shows as blank text while the icon stays visible, and the
                // text is tinted with the status colour.
                Text(
                    text = response.description ?: "",
                    modifier = Modifier,
                    style = RtaOneTheme.typography.caption1Regular.copy(color = status.textColor)
                )
            }

            // Status label
            Text(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .roundedCornerBackgroundWithBorder(
                        cornerSize = 4.dp,
                        backgroundColor = status.statusBackgroundColor,
                        borderColor = status.statusBorderColor
                    )
                    .padding(status.statusTextPadding),
                text = stringResource(status.statusText),
                style = RtaOneTheme.typography.caption1Regular.copy(color = status.textColor)
            )
        }
    }
    // This Space lies outside RtaCardDefault, so it adds to the gap below each card rather than to
    // its inner height.
    Space(size = 16.dp)
}

/**
 * Calls the content composable directly, so no view model or network request is involved. Only
 * reasonsList is set, which means the dropdown and progress list render with test data.
 */
@Preview()
@Composable
private fun ScreenTest_Preview() {
    val learningFileProgressList = getLearningFileProgressResponseTestData()
    val extra = TransferringLearningFileReasonForTransferScreenExtra(
        guestLicensingAuth = null,
        appReferenceNo = "",
        learningFileSummaryModel = drivingLearningFileSummaryModelTestData.toShortModel(),
        learningFileProgressList = learningFileProgressList
    )
    val state = TransferringLearningFileReasonForTransferUiState(
        reasonsList = transferReasonListResponseTestData.reasons
    )
    TransferringLearningFileReasonForTransferScreenContent(
        state = state,
        extra = extra,
        onResetIsShowErrorBottomSheet = { },
        onClickBackButton = { },
        onClickNextButton = { }
    )
}
