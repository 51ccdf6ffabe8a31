/*
 * Renders the step where the user uploads a copy of an existing foreign driving license, plus a
 * legalized translation letter and an embassy letter when the loaded config asks for them. The
 * public composable gets a Hilt view model and, in a one-time launched effect, asks it to load the
 * license config and hands it the NavController so it can listen for the foreign-license
 * confirmation result. View-model methods and the caller's callbacks are gathered into a
 * ScreenCallbacks object. Proceed opens the preview route with the current attachments. When the
 * state reports a successful confirmation, the updated summary is passed to onClickNextButton.
 * ScreenContent wraps the body in the shared new-license scaffold, and MainScreenContent lays out
 * the attachment sections and bottom actions.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ProceedIfTrue
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseConfigResponseTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.getForeignDrivingLicenseInfoSummaryModelTestData
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview.ExistingForeignDrivingLicensePreviewScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.ExistingForeignDrivingLicensePreviewScreenRoute

/**
 * Entry point for this step. Navigation and the final hand-off are driven from here, and the
 * private composables below only render state and raise callbacks.
 */
@Composable
fun ExistingForeignDrivingLicenseStepScreen(
    navController: NavController,
    extra: ExistingForeignDrivingLicenseStepScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (ForeignDrivingLicenseInfoSummaryModel) -> Unit
) {
    val viewModel: ExistingForeignDrivingLicenseStepViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    LaunchedEffectOneTime {
        // Both the config request and the listener use the guest auth and application reference
        // number carried in extra.
        viewModel.getForeignDrivingLicenseConfig(extra.guestLicensingAuth, extra.appReferenceNo)
        viewModel.listenForForeignLicenseConfirmResult(navController)
    }

    // Once the foreign license is confirmed, hand the updated summary to the next step
    state.foreignLicenseConfirmedSuccessfully.value.ProceedIfTrue {
        // If the confirmation flag is true but no updated summary is present, nothing is forwarded
        // and the screen stays on this step.
        state.updatedForeignDrivingLicenseInfoSummaryModel?.let(onClickNextButton)
    }

    // Rebuilt on every recomposition. The attachment-related callbacks write into the view model,
    // and the back callback is the caller's own lambda.
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton = onClickBackButton
        override val onLicenseAttachmentsListUpdated = viewModel::onLicenseAttachmentsListUpdated
        override val onLegalizedLetterAttachmentsListUpdated = viewModel::onLegalizedLetterAttachmentsListUpdated
        override val onEmbassyLetterAttachmentsListUpdated = viewModel::onEmbassyLetterAttachmentsListUpdated
        // Reading state through the delegate inside the lambda means the attachments come from the
        // state current at click time, not from when the object was built.
        override val onClickNextButton: () -> Unit = {
            ExistingForeignDrivingLicensePreviewScreenRoute.navigateTo(
                navController = navController,
                extra = ExistingForeignDrivingLicensePreviewScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    updatedForeignLicenseModel = extra.foreignLicenseModel.copy(
                        attachments = state.getForeignDrivingLicenseAttachments()
                    )
                )
            )
        }
    }
    ScreenContent(extra, state, screenCallbacks)
}

@Composable
private fun ScreenContent(
    extra: ExistingForeignDrivingLicenseStepScreenExtra,
    state: ExistingForeignDrivingLicenseStepUiState,
    callbacks: ScreenCallbacks
) {
    // The shared scaffold receives commonUiState together with the reset callback, which lets it
    // clear its error bottom sheet through the view model.
    NewDriverLicenseCommonScreen(
        titleHeading = stringResource(R.string.existing_driving_license_title),
        state = state.commonUiState,
        onClickBackButton = callbacks.onClickBackButton,
        onResetIsShowErrorBottomSheet = callbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(
            extra = extra,
            state = state,
            callbacks = callbacks
        )
    }
}

@Composable
private fun MainScreenContent(
    extra: ExistingForeignDrivingLicenseStepScreenExtra,
    state: ExistingForeignDrivingLicenseStepUiState,
    callbacks: ScreenCallbacks
) {

    Column(modifier = Modifier.padding(top = 8.dp)) {

        // weight(1F) gives the scrolling sections all the height left over, so the bottom action
        // buttons stay pinned below them instead of scrolling away.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The license-copy section is shown unconditionally. Its grid still depends on the
            // attachments extra being non-null.
            SubTitleText(R.string.label_upload_license_copy, 4.dp)
            AttachedDocumentsComponent(
                extra = state.licenseDocumentAttachmentsExtra,
                onAttachmentsUpdated = callbacks.onLicenseAttachmentsListUpdated,
                order = AttachmentGridSectionOrder.FIRST
            )

            // Shown only when the state says a legalized translation letter is required. Each
            // section has its own update callback, so the three lists are stored separately.
            if (state.isLegalizedTranslationLetterRequired()) {
                SubTitleText(R.string.label_upload_translation_letter, 16.dp)
                AttachedDocumentsComponent(
                    extra = state.translationDocumentAttachmentsExtra,
                    onAttachmentsUpdated = callbacks.onLegalizedLetterAttachmentsListUpdated,
                    order = AttachmentGridSectionOrder.SECOND
                )
            }

            if (state.isEmbassyLetterRequired()) {
                SubTitleText(R.string.label_upload_embassy_letter, 16.dp)
                AttachedDocumentsComponent(
                    extra = state.embassyDocumentAttachmentsExtra,
                    onAttachmentsUpdated = callbacks.onEmbassyLetterAttachmentsListUpdated,
                    order = AttachmentGridSectionOrder.THIRD
                )
            }
        }

        // Proceed is enabled or disabled from state. Back reuses the same callback as the
        // scaffold's back action.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.isProceedButtonEnabled,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

/**
 * The top padding adds to the column's 16dp spacing. The first title gets 4dp, and each later
 * title gets 16dp, for a 32dp gap from the previous grid.
 */
@Composable
private fun SubTitleText(@StringRes titleRes: Int, topPadding: Dp) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(top = topPadding),
        style = RtaOneTheme.typography.subheadBold
    )
}

@Composable
private fun AttachedDocumentsComponent(
    extra: AttachmentsExtra?,
    onAttachmentsUpdated: (List<AttachmentInfo>) -> Unit,
    order: AttachmentGridSectionOrder
) {
    // With a null extra the grid is skipped, but the caller has already drawn the section's
    // subtitle, so the title appears without a grid.
    if (extra == null) return

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AttachmentGridSection(
            extra = extra,
            onCallBackList = { onAttachmentsUpdated(it) }
        )
    }
}

/**
 * The preview uses test config data with both letters required, so all three sections render. The
 * guest auth is null, the reference number is empty, and the test callbacks are used.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    val context = LocalContext.current
    ScreenContent(
        extra = ExistingForeignDrivingLicenseStepScreenExtra(
            foreignLicenseModel = getForeignDrivingLicenseInfoSummaryModelTestData(),
            guestLicensingAuth = null,
            appReferenceNo = ""
        ),
        state = ExistingForeignDrivingLicenseStepUiState.getDefaultUiStateInstance(context).copy(
            foreignLicenseConfig = getForeignDrivingLicenseConfigResponseTestData(
                isLegalizedTranslationLetterRequired = true,
                isEmbassyLetterRequired = true
            )
        ),
        callbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
