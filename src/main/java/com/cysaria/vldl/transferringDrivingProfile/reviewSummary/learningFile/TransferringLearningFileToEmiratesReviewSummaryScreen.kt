/*
 * Shows the review-summary step for transferring a learning file to another emirate, listing the
 * destination and transfer reason from the passed-in extra plus a bulleted set of notes above
 * Confirm and Back buttons. The public entry point gets a Hilt view model, collects its UI state
 * and passes it to a stateless content composable. The content hands that state and the
 * error-sheet reset callback to the shared common screen, which wraps the scrollable details and
 * the button bar. Confirm does not navigate on its own: it asks the view model to submit the
 * review, passing the navigation callback along.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.BulletList
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItemWeighted
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen

@Composable
fun TransferringLearningFileToEmiratesReviewSummaryScreen(
    extra: TransferringLearningFileToEmiratesReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {

    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, so the same instance and its
    // state survive recomposition and configuration changes.
    val viewModel = hiltViewModel<TransferringLearningFileToEmiratesReviewSummaryViewModel>()

    // collectAsState recomposes this screen whenever the view model's state flow emits, so
    // error-sheet changes reach the common screen.
    val uiState = viewModel.uiState.collectAsState()

    // The Next callback is wrapped so that Confirm first starts the submit call with the licensing
    // authority and reference number from the extra; the caller's onClickNextButton is only handed
    // to the view model, not invoked here.
    TransferringDrivingProfileReviewSummaryScreenContent(
        uiState = uiState.value,
        extra = extra,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            viewModel.callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(
                extra.licensingAuth,
                extra.appReferenceNo,
                onClickNextButton
            )
        }
    )
}

@Composable
private fun TransferringDrivingProfileReviewSummaryScreenContent(
    uiState: TransferringLearningFileToEmiratesReviewSummaryUiState,
    extra: TransferringLearningFileToEmiratesReviewSummaryScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {


    // The common screen receives commonUiState and the reset callback, so showing and dismissing
    // the error bottom sheet is handled there rather than in this file.
    TransferringDrivingProfileCommonScreen(
        stepTitle = stringResource(R.string.title_review_summary),
        onClickBackButton = onClickBackButton,
        commonUiState = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        content = {
            ContentScreen(
                extra = extra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        })
}

@Composable
private fun ContentScreen(
    extra: TransferringLearningFileToEmiratesReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {


    Column {

        // weight(1f) only exists in ColumnScope, which is why an outer Column is needed; it makes
        // the scrollable area take the leftover height so the button bar below stays fixed at the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            HandleLearningFileReviewSummaryDetailsContent(extra)

        }

        // The positive button maps to the submit callback and the negative button to back
        // navigation.
        BottomActionsHorizontalLayout(
            positiveButtonTitle = stringResource(R.string.common_confirm),
            negativeButtonTitle = stringResource(R.string.common_back),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}


@Composable
private fun HandleLearningFileReviewSummaryDetailsContent(
    extra: TransferringLearningFileToEmiratesReviewSummaryScreenExtra
) {

    // Both rows read directly from the extra, so this card shows exactly the values the previous
    // step passed in.
    RtaCardWithTitle(title = stringResource(R.string.label_transfer_information),
        content = {

            MyRowTextItemWeighted(stringResource(R.string.label_destination), extra.destinationEmirate)
            MyRowTextItemWeighted(
                stringResource(R.string.title_reason_for_transfer),
                extra.transferReasonDescription
            )
        })

    // The third note is a formatted string that takes destinationEmirate as its argument, so the
    // destination name appears inside the note text.
    GenericInfoBoxComponent(
        alertText = stringResource(R.string.label_important_info_to_remember),
        modifier = Modifier.fillMaxWidth(),
        alertTextStyle = RtaOneTheme.typography.subheadRegular,
        otherContent = {
            val infoList = listOf(
                stringResource(R.string.label_transferring_learning_file_review_summary_note1),
                stringResource(R.string.label_transferring_learning_file_review_summary_note2),
                stringResource(R.string.label_transferring_learning_file_review_summary_note3, extra.destinationEmirate)
            )
            BulletList(
                style = RtaOneTheme.typography.caption1Regular.copy(color = Color.Black),
                lineSpacing = 4.dp,
                items = infoList
            )
        })
}


@Preview
@Composable
private fun ScreenTest_Preview(

) {

    // The preview uses a default UI state, a fixed sample extra and no-op callbacks, so it renders
    // without a view model or Hilt.
    TransferringDrivingProfileReviewSummaryScreenContent(
        uiState = TransferringLearningFileToEmiratesReviewSummaryUiState(),
        extra = TransferringLearningFileToEmiratesReviewSummaryScreenExtra(null, "", "Abu Dhabi", "Relocating to destination"),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}
