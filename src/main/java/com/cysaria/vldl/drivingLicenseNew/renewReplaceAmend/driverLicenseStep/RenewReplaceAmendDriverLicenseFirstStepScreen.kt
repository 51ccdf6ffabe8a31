/*
 * Shows the first step of the driver license renew, replace or amend flow. It draws the current
 * and proposed license cards, an optional replace reason, name-part pickers for long names, a
 * photo upload section, and proceed and back buttons. The public composable gets the view model,
 * starts its initial API calls once with values from the screen extra, collects its UI state and
 * passes both down, with the actions wrapped in a ScreenCallbacks object. ScreenContent wraps
 * MainScreenContent in the shared renew/replace/amend frame. MainScreenContent picks its sections
 * from the action type and the extra's photo-approved and photo-rejected cases. The replace reason
 * and the chosen name parts are MutableState objects in the UI state, so child composables write
 * to them directly instead of through callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndMultiSelectListSheetComponent
import com.cysaria.common.cards.driverLicense.DrivingLicenseCardPager
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericInfoBoxComponentWithTextButton
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.manager.downloadPdfFromUrl
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.RadioButtonOptionsWithHeaderSection
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driver.detailedInfo.getDriverInfoModelTestData
import com.cysaria.vldl.dao.internationalDriver.document.DocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.document.getResponseDocumentMatrixTestData
import com.cysaria.vldl.dao.internationalDriver.document.toAttachmentsExtra
import com.cysaria.vldl.data.replace.ReplaceDriverReasonEnum
import com.cysaria.vldl.drivingLicenseNew.pendingStatus.NewRenewReplaceAmendDriverLicensePendingStatusHelper
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.RenewReplaceAmendDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.isAmend
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.isRenew
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.isReplace

/**
 * Connects the view model to the stateless content. Every user action reaches the view model or
 * the navigation lambdas through the ScreenCallbacks object built here.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun RenewReplaceAmendDriverLicenseFirstStepScreen(
    extra: RenewReplaceAmendDriverLicenseFirstStepScreenExtra,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: (driverInfoModel: DriverInfoModel?) -> Unit
) {
    // Hilt supplies the view model from the current ViewModelStoreOwner, so the same instance and
    // its state outlive recompositions of this composable.
    val model = hiltViewModel<RenewReplaceAmendDriverLicenseFirstStepViewModel>()

    // Runs the initial calls a single time for this screen rather than on every recomposition; the
    // constant Unit key means no input restarts it.
    LaunchedEffectOneTime(Unit) {
        model.callNeededApis(
            licensingAuth = extra.guestLicensingAuth,
            driverLicenseAction = extra.driverLicenseAction,
            proposedPhotoBase64 = extra.proposedPhotoBase64,
            photoChangeEnum = extra.photoChangeEnum,
            appReferenceNo = extra.appReferenceNo
        )
    }

    // uiState is a delegated local, so lambdas below that read it get the value current when they
    // run, not the value from the composition that created them.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    ScreenContent(
        uiState = uiState,
        extra = extra,
        screenCallbacks = object : ScreenCallbacks {
            override val onResetIsShowErrorBottomSheet =
                model::resetIsShowErrorBottomSheet

            override val onAttachmentsListUpdated =
                model::onAttachmentsListUpdated

            override val onClickBackButton: () -> Unit = onClickBackButton

            // In the photo-approved case the submit call is skipped and the flow moves straight
            // on. Otherwise the journey is submitted first, and the destination is chosen only
            // when the view model calls onProceedNext.
            override val onClickNextButton: () -> Unit = {
                if (!extra.isPhotoApprovedCase()) {
                    model.callSubmitJourney(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        driverLicenseAction = extra.driverLicenseAction,
                        onProceedNext = {
                            if (uiState.isPhotoDifferent) {
                                // When the photo differs, the flow goes to the pending-status
                                // screen for this application reference number, and
                                // onClickNextButton is not called.
                                NewRenewReplaceAmendDriverLicensePendingStatusHelper.navigateToPendingFromPhotoChangeStatusScreen(
                                    context = context,
                                    navController = navController,
                                    appReferenceNo = extra.appReferenceNo
                                )
                            } else {
                                onClickNextButton(uiState.finalProposedDriverLicenseInfo)
                            }
                        }
                    )
                } else {
                    onClickNextButton(uiState.finalProposedDriverLicenseInfo)
                }
            }

            // Lets the photo section report its loading flag back to the view model.
            override val onLoadingStateUpdated =
                model::updateLoadingState

        }
    )
}

/**
 * Passes the shared part of the UI state and the error-sheet reset to the common frame. The frame
 * is always enabled here, and the step-specific body is supplied as its content.
 */
@Suppress("LongMethod")
@Composable
private fun ScreenContent(
    uiState: RenewReplaceAmendDriverLicenseFirstStepUiState,
    extra: RenewReplaceAmendDriverLicenseFirstStepScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    RenewReplaceAmendDriverLicenseCommonScreen(
        driverLicenseAction = extra.driverLicenseAction,
        isEnabled = true,
        title = stringResource(R.string.driver_title),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(
                uiState = uiState,
                extra = extra,
                screenCallbacks = screenCallbacks
            )
        }
    )
}

@Suppress("LongMethod")
@Composable
private fun MainScreenContent(
    uiState: RenewReplaceAmendDriverLicenseFirstStepUiState,
    extra: RenewReplaceAmendDriverLicenseFirstStepScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    // Splits the screen into a scrolling body and the action buttons fixed below it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the body all height left over after the buttons, so they stay on screen
        // however long the body is. The top padding sits outside the scroll modifier and stays
        // fixed, while the horizontal padding applies to the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(
                16.dp
            )
        ) {
            // A rejected photo gets an error-styled box at the top of the body, above every other
            // section.
            if (extra.isPhotoRejectedCase()) {
                GenericInfoBoxComponent(
                    modifier = Modifier.fillMaxWidth(),
                    alertText = stringResource(R.string.label_rejected_reason_photo_title),
                    alertTextStyle = RtaOneTheme.typography.subheadRegular,
                    backgroundColor = AlertSnackbarType.ERROR.backgroundColor,
                    borderColor = AlertSnackbarType.ERROR.borderColor,
                    iconType = AlertSnackbarType.ERROR.icon,
                    otherContent = rejectedPhotoReasonContent
                )
            }
            // The replace reason is asked only for a replace action, and not when the photo is
            // already approved.
            if (extra.driverLicenseAction.isReplace()) {
                if (!extra.isPhotoApprovedCase()) {
                    ReasonForApplyingToServiceRadioButtonsWithHeaderSection(
                        selectedOptionState = uiState.selectedReplaceDriverReason
                    )
                }
            }

            Text(
                text = stringResource(R.string.label_license_details),
                style = RtaOneTheme.typography.caption1RegularGray,
            )

            // Left out entirely when there is no printed license info, because the card helper
            // returns early on a null model.
            DriverLicenseCardWithHeaderTitle(
                title = stringResource(R.string.label_current_license),
                model = uiState.printedDriverLicenseInfo?.driverLicenseCardModel,
                showRemainingTime = false,
            )

            // A renew action labels the second card as the renewal; replace and amend label it as
            // the proposed card.
            DriverLicenseCardWithHeaderTitle(
                title = if (extra.driverLicenseAction.isRenew()) {
                    stringResource(R.string.label_renew_action)
                } else {
                    stringResource(R.string.label_proposed_license_card)
                },
                model = uiState.finalProposedDriverLicenseInfo?.driverLicenseCardModel,
                showRemainingTime = true
            )

            // In the photo-approved case the name pickers are hidden, and so is the photo upload.
            if (!extra.isPhotoApprovedCase()) {
                HandleFullNameTextSelection(uiState)
            }

            if (extra.isPhotoApprovedCase()) {
                GenericInfoBoxComponent(
                    alertText = stringResource(R.string.label_photo_update),
                    backgroundColor = AlertSnackbarType.SUCCESS.backgroundColor,
                    borderColor = AlertSnackbarType.SUCCESS.borderColor,
                    iconType = AlertSnackbarType.SUCCESS.icon
                )
            } else {
                // The upload section appears only when the document matrix response has at least
                // one entry. A null response or an empty list hides it.
                if (
                    !uiState.documentMatrixResponse?.documentMatrix.isNullOrEmpty()
                ) {
                    ChangeDriverPhotoSection(
                        response = uiState.documentMatrixResponse,
                        onAttachmentsListUpdated = screenCallbacks.onAttachmentsListUpdated,
                        onLoadingStateUpdated = screenCallbacks.onLoadingStateUpdated
                    )
                }
            }
        }

        // Proceed is enabled when the view model says so, or always in the photo-approved case,
        // where the click skips submission.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = uiState.isEnableProceedButton || extra.isPhotoApprovedCase(),
            onClickBackButton = screenCallbacks.onClickBackButton,
            onClickNextButton = screenCallbacks.onClickNextButton
        )
    }
}

/**
 * Offers every ReplaceDriverReasonEnum value as a radio option and writes the choice straight into
 * the shared MutableState.
 */
@Composable
private fun ReasonForApplyingToServiceRadioButtonsWithHeaderSection(
    selectedOptionState: MutableState<ReplaceDriverReasonEnum?>,
) {
    val context = LocalContext.current
    // Built once, with no key. Each option's id is the enum constant's name, so valueOf in the
    // selection callback maps an id back to its constant, and the description is left empty.
    val list = remember {
        ReplaceDriverReasonEnum.values().map { replaceDriverReasonEnum ->
            TitleDescriptionOptionData(
                title = context.getString(replaceDriverReasonEnum.title),
                description = "",
                id = replaceDriverReasonEnum.name
            )
        }
    }

    // The selected option is looked up by matching the stored enum's name against option ids.
    // While nothing is chosen, the stored value is null, no id matches, and no option shows as
    // selected.
    RadioButtonOptionsWithHeaderSection(
        title = stringResource(R.string.label_replace_reason),
        optionsList = list,
        onSelectedOptionCallBack = {
            selectedOptionState.value =
                ReplaceDriverReasonEnum.valueOf(it.id)
        },
        getSelectedOption = {
            list.firstOrNull { it.id == selectedOptionState.value?.name }
        }
    )
}

/**
 * Builds two fixed options with ids "1" and "2" from the screen extra. The second option's title
 * and description use the amend strings for an amend action, and otherwise the "no" and replace
 * strings. Selection is ignored, and getSelectedOption always returns null, so no option is ever
 * marked.
 */
@Composable
private fun ProceedWithLicenseRenewalServiceRadioButtonsWithHeaderSection(
    driverLicenseAction: RenewReplaceAmendDriverLicenseFirstStepScreenExtra,
) {
    val context = LocalContext.current
    // Keyed on the extra, so the option texts are rebuilt only when a different extra arrives.
    val list: List<TitleDescriptionOptionData> =
        remember(
            key1 = driverLicenseAction
        ) {
            listOf(
                TitleDescriptionOptionData(
                    title = context.getString(R.string.label_license_renewal_option),
                    description = context.getString(R.string.label_license_renewal_description),
                    id = "1"
                ),
                TitleDescriptionOptionData(
                    title = context.getString(
                        if (driverLicenseAction.driverLicenseAction.isAmend()) {
                            R.string.label_license_amend_option
                        } else {
                            R.string.common_no
                        }
                    ),
                    description = context.getString(
                        if (driverLicenseAction.driverLicenseAction.isAmend()) {
                            R.string.label_license_amend_description
                        } else {
                            R.string.label_license_replace_description
                        }
                    ),
                    id = "2"
                ),
            )
        }

    RadioButtonOptionsWithHeaderSection(
        title = context.getString(R.string.label_renewal_header_title),
        optionsList = list,
        onSelectedOptionCallBack = {
            /* DO NOTHING IN THIS STEP */
        },
        getSelectedOption = {
            /* DO NOTHING IN THIS STEP */
            null
        }
    )
}

/**
 * Draws a bold title above a license card pager, or nothing at all when there is no card model.
 */
@Composable
private fun DriverLicenseCardWithHeaderTitle(
    title: String,
    model: DriverLicenseCardModel?,
    showRemainingTime: Boolean,
) {
    if (model == null) {
        return
    }

    Text(
        text = title,
        style = RtaOneTheme.typography.subheadBold,
    )
    // showRemainingTime is passed on as isProposedDriverLicense. The current card passes false and
    // the proposed card passes true.
    DrivingLicenseCardPager(
        modifier = Modifier.fillMaxWidth(),
        driverLicenseCardModel = model,
        isProposedDriverLicense = showRemainingTime,
    )
}

@Composable
private fun HandleFullNameTextSelection(
    uiState: RenewReplaceAmendDriverLicenseFirstStepUiState,
) {
    // The name pickers are needed only when the original name exceeds the 45-character case the UI
    // state flags. Otherwise nothing is drawn.
    if (!uiState.isOriginalNameExceed45Chars) {
        return
    }

    // The English and Arabic fields work the same way, each with its own options, selection state,
    // display text and error text.
    FullNameSelectionField(
        immutableMultiOptionList = uiState.nameInEnglishOptionsList,
        optionSelectedState = uiState.selectedNameOptionsInEnglish,
        selectedText = uiState.selectedNameInEnglish,
        label = R.string.label_name_label,
        supportingText = uiState.selectedNameInEnglishErrorText,
    )

    FullNameSelectionField(
        immutableMultiOptionList = uiState.nameInArabicOptionsList,
        optionSelectedState = uiState.selectedNameOptionsInArabic,
        selectedText = uiState.selectedNameInArabic,
        label = R.string.label_name_ar_label,
        supportingText = uiState.selectedNameInArabicErrorText,
    )
}

/**
 * Lets the user choose which parts of a long name to keep, through a multi-select bottom sheet
 * over the given options.
 */
@Composable
private fun FullNameSelectionField(
    immutableMultiOptionList: ImmutableValue<List<NameItem>>,
    optionSelectedState: MutableState<List<NameItem>?>,
    selectedText: String?,
    @StringRes label: Int,
    @StringRes supportingText: Int?,
) {
    // The first and last options are preselected and cannot be toggled
    val defaultItemSelected = remember(
        key1 = immutableMultiOptionList
    ) {
        // first() and last() throw on an empty list. The catch turns that into null, and the elvis
        // return then leaves the field undrawn. With a single option, both defaults are that same
        // item.
        try {
            listOf(
                immutableMultiOptionList.value.first(),
                immutableMultiOptionList.value.last()
            )
        } catch (e: Exception) {
            return@remember null
        }
    } ?: return

    // With no selection yet, the defaults are written and this pass draws nothing. The state write
    // triggers another composition, which shows the field with the defaults. For options [A, B, C,
    // D], the stored selection becomes [A, D].
    if (optionSelectedState.value.isNullOrEmpty()) {
        optionSelectedState.value = defaultItemSelected
        return
    }

    // Each new selection is sorted with FullNameSortComparator before it is stored. The first and
    // last options are disabled in the sheet, so they can never be removed from the selection.
    CommonTextInputWithDropDownIconAndMultiSelectListSheetComponent(
        label = stringResource(label),
        sheetTitle = stringResource(R.string.common_select_text),
        errorText = supportingText?.let { stringResource(supportingText) },
        itemsList = immutableMultiOptionList.value,
        selectedItems = optionSelectedState.value,
        setSelectedValue = { selectedItems ->
            optionSelectedState.value = selectedItems.sortedWith(FullNameSortComparator())
        },
        text = selectedText,
        itemLabel = { FullNameSelectionFieldLabel(it) },
        isItemEnabled = { optionToCheck ->
            !defaultItemSelected.contains(optionToCheck)
        }
    )
}

/**
 * Draws the photo requirements notice and the upload grid built from the document matrix. The
 * loading callback is accepted but not passed on to any child.
 */
@Composable
private fun ChangeDriverPhotoSection(
    response: ResponseDocumentMatrix?,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onLoadingStateUpdated: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.label_photo_selection),
            style = RtaOneTheme.typography.subheadBold,
        )

        CustomSpacer(16.dp)

        val context = LocalContext.current
        // The requirements button downloads the PDF at the URL held in AppConstants, using "ICAO"
        // as the name given to the download helper.
        GenericInfoBoxComponentWithTextButton(
            alertText = stringResource(R.string.label_photo_requirement_text),
            buttonText = stringResource(R.string.label_requirements),
            onButtonClicked = {
                downloadPdfFromUrl(
                    context,
                    AppConstants.ICAO_DOCUMENT_URL,
                    "ICAO"
                )
            }
        )
        // The document matrix list may be null here. The attachments component handles that case
        // itself.
        AttachedDocumentsComponent(
            documentMatrixList = response?.documentMatrix,
            onAttachmentsListUpdated = onAttachmentsListUpdated
        )
    }
}

/**
 * Turns the document matrix into attachment settings and reports each updated attachment list back
 * through the callback.
 */
@Composable
private fun AttachedDocumentsComponent(
    documentMatrixList: List<DocumentMatrix>?,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rebuilt only when the list instance changes. When toAttachmentsExtra gives null, the
        // return leaves the column empty and no grid is drawn.
        val attachmentsExtra: AttachmentsExtra = remember(documentMatrixList) {
            documentMatrixList.toAttachmentsExtra()
        } ?: return

        AttachmentGridSection(
            extra = attachmentsExtra,
            onCallBackList = { onAttachmentsListUpdated(it) }
        )
    }
}

/**
 * Each action preview renders the full content with sample data and no view model.
 */
@Preview
@Composable
private fun ScreenTest_Replace_Preview() {
    TestScreen(DriverLicenseAction.Replace)
}

@Preview
@Composable
private fun ScreenTest_Amend_Preview() {
    TestScreen(DriverLicenseAction.Amend)
}

@Preview
@Composable
private fun ScreenTest_Renew_Preview() {
    TestScreen(DriverLicenseAction.Renew)
}

/**
 * Previews the photo section alone, using sample document matrix data and no-op callbacks.
 */
@Preview
@Composable
private fun ChangeDriverPhotoSection_Preview() {
    Box(
        modifier = Modifier.padding(
            16.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        ChangeDriverPhotoSection(
            response = getResponseDocumentMatrixTestData(),
            onAttachmentsListUpdated = {},
            onLoadingStateUpdated = {}
        )
    }
}

/**
 * The Renew preview gets no document matrix, so its photo section is hidden, while Replace and
 * Amend show it. The extra has no photo change enum, no licensing auth and an empty reference
 * number, and the callbacks come from the shared test instance.
 */
@Composable
private fun TestScreen(driverLicenseAction: DriverLicenseAction) {
    ScreenContent(
        uiState = RenewReplaceAmendDriverLicenseFirstStepUiState(
            documentMatrixResponse = if (driverLicenseAction != DriverLicenseAction.Renew) {
                getResponseDocumentMatrixTestData()
            } else {
                null
            },
            printedDriverLicenseInfo = getDriverInfoModelTestData(expiryDate = "2025-2-2"),
            proposedDriverLicenseInfoUpdated = getDriverInfoModelTestData(expiryDate = "2035-2-2")
        ),
        extra = RenewReplaceAmendDriverLicenseFirstStepScreenExtra(
            photoChangeEnum = null,
            driverLicenseAction = driverLicenseAction,
            appReferenceNo = "",
            guestLicensingAuth = null,
            proposedPhotoBase64 = null
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance()
    )
}
