/*
 * Builds the personal-information onboarding screen by binding a Hilt-provided view model to a
 * shared callbacks object, a bottom sheet, and a common onboarding scaffold. The view model's
 * uiState flow is collected as Compose state, so every emission recomposes the sheet, the content
 * and the scaffold together. User actions flow back through ScreenCallbacks, whose properties are
 * mostly direct references to view-model methods. A one-time effect loads the domains list and the
 * onboarding profile, and proceeding calls enroll with the screen's extra and navigation
 * controller.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.onboarding.common.OnBoardingCommonScreen

/**
 * controller is used for the one-time load key and passed to enroll, while onBoardingExtra feeds
 * loading, enrollment, the content and the helper UI at the end.
 */
@Composable
fun PersonalInformationScreen(
    controller: NavController,
    onBoardingExtra: OnBoardingExtra,
    onBackClicked: () -> Unit,
) {
    // hiltViewModel() takes the instance from the current ViewModelStoreOwner, so the same view
    // model and its state outlive recompositions of this function.
    val viewModel: PersonalInformationViewModel = hiltViewModel()
    // The by delegate reads uiState.value, so each new emission from the view model's flow
    // triggers a recomposition that passes the fresh state to every child below.
    val uiState by viewModel.uiState.collectAsState()

    // One callbacks object wires the view model into both the bottom sheet and the content
    val screenCallbacks = object : ScreenCallbacks {
        override val onRequiredAttachmentsListUpdated = viewModel::onAttachRequiredDocuments
        override val onEjariContractNumberChanged = viewModel::onEjariContractNumberChanged
        override val onSearchEjariNumberClicked = viewModel::onSearchEjariNumberClicked
        override val onOptionalAttachmentsListUpdated = viewModel::onAttachOptionalDocuments
        override val onPodRequiredAttachmentsListUpdated = viewModel::onAttachPodRequiredDocument
        override val onPodOptionalAttachmentsListUpdated = viewModel::onAttachPodOptionalDocument
        override val onUaeHolderRequiredAttachmentsListUpdated = viewModel::onAttachUaeHolderRequiredDocument
        override val onUaeHolderOptionalAttachmentsListUpdated = viewModel::onAttachUaeHolderOptionalDocument
        override val onDiplomatRequiredAttachmentsListUpdated = viewModel::onAttachRequiredDocuments
        override val onDiplomatOptionalAttachmentsListUpdated = viewModel::onAttachDiplomatOptionalDocument
        override val onLiveInDubaiRequiredAttachmentsListUpdated = viewModel::onAttachLiveInDubaiRequiredDocuments
        override val onLiveInDubaiOptionalAttachmentsListUpdated = viewModel::onAttachLiveInDubaiOptionalDocuments
        // openPodOptionalDocumentSheet below is bound to this same method, so either property
        // opens the same sheet.
        override val onClickPodOptionalDocument = viewModel::openPodOptionalDocumentSheet
        override val onClickUaeHolderOptionalDocument = viewModel::openUaeHolderOptionalDocumentSheet
        override val onClickDiplomatOptionalDocument = viewModel::openDiplomatOptionalDocumentSheet

        // Bottom Sheet options
        override val onSelectOptionDocument = viewModel::onSelectOptionDocument
        override val onSelectPodOptionDocument = viewModel::onSelectPodOptionDocument
        override val onSelectUaeHolderOptionDocument = viewModel::onSelectUaeHolderOptionDocument
        override val onSelectDiplomatOptionDocument = viewModel::onSelectDiplomatOptionDocument

        override val onWorkingInDubaiOptionalAttachmentsListUpdated = viewModel::onAttachWorkingInDubaiOptionalDocuments
        override val onStudyingInDubaiOptionalAttachmentsListUpdated = viewModel::onAttachStudyingInDubaiOptionalDocuments
        override val onLivingInDubaiOptionAttachmentListUpdated = viewModel::onAttachLiveInDubaiOptionalDocuments
        override val onLivingInDubaiWithSponsorOptionAttachmentListUpdated = viewModel::onAttachSponsorOptionalDocuments
        override val onSelectWorkingInDubaiOptionDocument = viewModel::onSelectWorkingInDubaiOptionDocument
        override val onSelectStudyingInDubaiOptionDocument = viewModel::onSelectStudyingInDubaiOptionDocument
        override val onSelectLivingInDubaiOptionDocument = viewModel::onSelectLivingInDubaiOptionDocument
        override val onSelectSponsorOptionDocument = viewModel::onSelectSponsorOptionDocument

        override val openWorkingInDubaiDocumentSheet = viewModel::openWorkingInDubaiDocumentSheet
        override val openStudyingInDubaiDocumentSheet = viewModel::openStudyingInDubaiDocumentSheet
        override val openLivingInDubaiDocumentSheet = viewModel::openLivingInDubaiDocumentSheet

        // The sponsor callback goes to openSponsorOptionDocument, while the other three "open"
        // callbacks for working, studying and living go to their own sheet openers.
        override val onClickSponsorOptionalDocument = viewModel::openSponsorOptionDocument
        override val onChangeLanguageClicked = viewModel::onChangeLanguage
        override val onClickLanguage = viewModel::openLanguageSheet
        override val openPodOptionalDocumentSheet = viewModel::openPodOptionalDocumentSheet
        override val openUaeHolderOptionalDocumentSheet = viewModel::openUaeHolderOptionalDocumentSheet
        override val openDiplomatOptionalDocumentSheet = viewModel::openDiplomatOptionalDocumentSheet
        override val onTitleDeedNumberChanged = viewModel::onTitleDeedNumberChanged
        override val onTitleDeedOwnerNumberChanged = viewModel::onTitleDeedOwnerNumberChanged
        override val onTitleDeedYearChanged = viewModel::onTitleDeedYearChanged
        override val onSelectTitleDeedPropertyType = viewModel::onSelectTitleDeedPropertyType
        override val onTitleDeedPropertyTypeChanged = viewModel::onTitleDeedPropertyTypeChanged
        override val onSearchTitleDeed = viewModel::onSearchTitleDeed
        override val onSelectApplyReason = viewModel::onSelectApplyReason
        override val onSwitchUaeNationality = viewModel::onSwitchUaeNationality
        override val onSwitchPod = viewModel::onSwitchPod
        override val emailChanged = viewModel::onEmailChanged
        override val onOptionEjariSelected = viewModel::onEjariOptionClicked
        override val onSelectDocumentSponsor = viewModel::onSelectDocumentSponsor
        override val onCheckTermsAndConditions = viewModel::onCheckTermsAndConditions
        // A lambda is used instead of a method reference so the call can capture onBoardingExtra
        // and controller from this composable and pass them to enroll.
        override val onProceedClicked: () -> Unit = {
            viewModel.enroll(
                onBoardingExtra = onBoardingExtra,
                navController = controller
            )
        }
        // Retrying reloads the onboarding profile documents through the same view-model method,
        // with no extra arguments.
        override val onRetryGetDocuments = viewModel::getOnBoardingProfileDocuments
        // Back presses skip the view model and go straight to the caller's onBackClicked, which
        // the scaffold below also receives.
        override val onClickBackButton = onBackClicked
        override val onResetIsShowErrorBottomSheet = viewModel::resetBottomSheet
        override val onClickReasonApply = viewModel::openReasonSheet
    }

    // The sheet is emitted before the scaffold and reads the same uiState, so its visibility
    // follows whatever flags the view model sets.
    PersonalInformationBottomSheet(
        uiState = uiState,
        screenCallbacks
    )

    // Load the domains and the on-boarding profile once when the screen is first shown
    LaunchedEffectOneTime(controller) {
        viewModel.getDomainsList(onBoardingExtra)
        viewModel.loadOnBoardingProfile(onBoardingExtra)
    }

    // stringResource resolves the title from the current configuration on every recomposition.
    val title = stringResource(R.string.personal_information_title)

    // The scaffold's error sheet follows uiState.isShowErrorBottomSheet, and its onClick calls
    // resetBottomSheet, the same method onResetIsShowErrorBottomSheet uses.
    OnBoardingCommonScreen(
        title = title,
        onClickBackButton = onBackClicked,
        showErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onClick = viewModel::resetBottomSheet,
        errorEntity = uiState.errorEntity,
        isLoading = uiState.showLoader,
        backgroundColor = Color.White,
        content = {
            PersonalInformationContent(
                uiState = uiState,
                extra = onBoardingExtra,
                screenCallbacks = screenCallbacks
            )
        }
    )

    // This composable extension on the view model runs on every recomposition and gets the service
    // type taken from onBoardingExtra.
    viewModel.HandleTargetServiceCommonHelperUi(serviceType = onBoardingExtra.serviceTypeThatRequireIdentityVerificationCheck)

}
