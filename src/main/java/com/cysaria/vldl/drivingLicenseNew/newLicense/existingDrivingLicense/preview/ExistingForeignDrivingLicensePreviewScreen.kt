/*
 * Builds a confirmation screen that shows a foreign driving license's uploaded documents and a
 * summary of its details before the user proceeds. The model passed in through extra is handed to
 * the Hilt view model, and the screen then renders from the view model's uiState rather than from
 * extra directly. ScreenContent wraps the body in the shared new-license scaffold, and
 * MainScreenContent lays out the attachment previews, a license info card and the bottom buttons.
 * Proceeding does not navigate straight away: the navigation callback goes to the view model's
 * submit call together with the auth and reference values from extra.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.document.AttachmentDocumentPreview
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.calculateDrivingExperienceYears
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseAttachmentsModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseInfoSummaryModelTestData
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen

@Composable
fun ExistingForeignDrivingLicensePreviewScreen(
    extra: ExistingForeignDrivingLicensePreviewScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Gets the Hilt-injected view model scoped to the current ViewModelStoreOwner, so it keeps its
    // state across recompositions.
    val viewModel: ExistingForeignDrivingLicensePreviewViewModel = hiltViewModel()
    // Each new uiState emission recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()

    // Passes the model to the view model inside an effect; a call made directly in the composable
    // body would run again on every recomposition.
    LaunchedEffectOneTime {
        viewModel.updateForeignLicenseSummaryModel(extra.updatedForeignLicenseModel)
    }

    // Connects the view model and the caller's navigation into the single callbacks object that
    // the inner composables use.
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton = onClickBackButton
        // Next sends the attachments using guestLicensingAuth and appReferenceNo from extra, and
        // passes onClickNextButton into that call instead of invoking it here, so moving on is
        // left to the submission.
        override val onClickNextButton = {
            viewModel.callSubmitForeignDrivingLicenseAttachments(
                extra.guestLicensingAuth,
                extra.appReferenceNo,
                onClickNextButton
            )
        }
    }
    ScreenContent(
        uiState = uiState,
        screenCallbacks = screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    uiState: ExistingForeignDrivingLicensePreviewUiState,
    screenCallbacks: ScreenCallbacks,
) {
    NewDriverLicenseCommonScreen(
        stringResource(R.string.confirm_uploaded_documents_title),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(state = uiState, callbacks = screenCallbacks)
        })
}

@Composable
private fun MainScreenContent(state: ExistingForeignDrivingLicensePreviewUiState, callbacks: ScreenCallbacks) {
    // Nothing is drawn while the model is null, not even the bottom buttons.
    state.foreignLicenseModel?.let {
        Column(modifier = Modifier.padding(top = 8.dp)) {
            // weight(1f) gives this scrolling column all remaining height, so the action buttons
            // stay fixed below it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The first document uses 0.dp top padding because the column already spaces items
                // 16dp apart. Each later shown document gets 16 + 12 = 28dp above it. A missing
                // attachment draws nothing, so no empty gap is left.
                DocumentWithTitle(
                    it.attachments?.licenseFrontImageAttachment,
                    R.string.label_existing_license_front_side,
                    padding = 0.dp
                )
                DocumentWithTitle(
                    it.attachments?.licenseBackImageAttachment,
                    R.string.label_existing_license_back_side
                )
                DocumentWithTitle(
                    it.attachments?.legalizedTranslationLetterAttachment,
                    R.string.label_legalized_translation_license
                )
                DocumentWithTitle(
                    it.attachments?.embassyLetterAttachment,
                    R.string.label_embassy_letter_of_license
                )
                LicenseInfoSectionCard(it)
            }
            // The proceed button is enabled only as the view model reports in
            // isProceedButtonEnabled.
            BottomActionsHorizontalWithProceedAndBack(
                isPositiveButtonEnabled = state.isProceedButtonEnabled,
                onClickBackButton = callbacks.onClickBackButton,
                onClickNextButton = callbacks.onClickNextButton
            )
        }
    }
}


@Composable
private fun LicenseInfoSectionCard(foreignLicenseSummaryModel: ForeignDrivingLicenseInfoSummaryModel) {
    RtaCardWithTitle(
        modifier = Modifier.padding(vertical = 16.dp),
        title = stringResource(R.string.label_license_info)
    ) {
        MyRowTextItem(
            title = stringResource(R.string.label_issuance_country),
            value = foreignLicenseSummaryModel.issuanceCountry
        )
        MyRowTextItem(
            title = stringResource(R.string.label_issuance_state),
            value = foreignLicenseSummaryModel.issuanceState
        )
        // The joined string is recomputed only when the model changes. For example, ["A", "B"]
        // becomes "A, B". An empty list gives "", and MyRowTextItem hides that row.
        val categories = remember(foreignLicenseSummaryModel) {
            foreignLicenseSummaryModel.foreignLicenseCategories.joinToString(", ")
        }
        MyRowTextItem(
            title = stringResource(R.string.vehicle_details_category),
            value = categories
        )

        MyRowTextItem(
            title = stringResource(R.string.label_license_possession),
            value = stringResource(foreignLicenseSummaryModel.isLicenseInPossession.textResId)
        )
        MyRowTextItem(
            title = stringResource(R.string.label_driving_experience),
            value = getDrivingExperience(foreignLicenseSummaryModel.drivingLicenseIssueDate)
        )

        MyRowTextItem(
            title = stringResource(R.string.spr_nationality_change_owner_ship),
            value = foreignLicenseSummaryModel.userNationality
        )

    }
}

/**
 * Sorts the computed years into three labels. The checks run in order, so 1 gives "less than 2", 2
 * to 4 give "between 2 and 5", and 5 or more gives "more than 5". Exactly 2 and exactly 5 fall
 * into the higher label.
 */
@Composable
private fun getDrivingExperience(issueDate: String?): String {
    val years = calculateDrivingExperienceYears(issueDate)
    return when {
        years < 2 -> stringResource(R.string.label_less_than_2_years)
        years < 5 -> stringResource(R.string.label_between_2_5_years)
        else -> stringResource(R.string.label_more_than_5_years)
    }
}

/**
 * Draws nothing when info is null. Otherwise it stacks the title above the preview with a 10dp
 * gap, and the caller can override the 12dp top padding.
 */
@Composable
private fun DocumentWithTitle(
    info: AttachmentInfo?,
    titleRes: Int,
    padding: Dp = 12.dp,
) {
    info?.let {
        Column(
            modifier = Modifier.padding(top = padding),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            SubTitleText(titleRes)
            AttachmentDocumentPreview(attachmentInfo = it)
        }
    }

}

@Composable
private fun SubTitleText(
    titleRes: Int,
) {
    Text(
        text = stringResource(titleRes),
        style = RtaOneTheme.typography.subheadBold,
    )
}

/**
 * Skips rows whose value is null or empty, so fields that are not filled in leave no blank line in
 * the card.
 */
@Composable
private fun MyRowTextItem(title: String, value: String?) {
    if (!value.isNullOrEmpty())
        RowTextItemWithWeights(
            title = title,
            value = value,
            titleWeight = 0.4f,
            valueWeight = 0.5f
        )
}

/**
 * Previews the screen in English and Arabic using test attachment data built with both flags false
 * and an issue date of 2000, which gives the "more than 5 years" experience label.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun ScreenTest_Preview() {
    ScreenContent(
        uiState = ExistingForeignDrivingLicensePreviewUiState(
            foreignLicenseModel =
                getForeignDrivingLicenseInfoSummaryModelTestData(
                    drivingLicenseIssueDate = "2000-1-10",
                    attachments = getForeignDrivingLicenseAttachmentsModelTestData(false, false),
                )
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}

/**
 * Same preview as above, except the attachments are left to the test data builder's defaults, so
 * the attachment section can differ from the first preview.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun ScreenTest_Attachments_Preview() {
    ScreenContent(
        uiState = ExistingForeignDrivingLicensePreviewUiState(
            foreignLicenseModel = getForeignDrivingLicenseInfoSummaryModelTestData(
                drivingLicenseIssueDate = "2000-1-10"
            ),
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
